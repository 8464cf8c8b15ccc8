/*
 * Pairs one input relation with the output item record it belongs to, forming one row of the job
 * item detail table; several rows may point to the same record.
 */
package com.garlebex.production;

import com.as.common.DetailRecord;
import com.as.common.JobInputRelation;

	final class JobItemRow {

			private JobInputRelation relation;
			
			private DetailRecord outputItem;

			public JobInputRelation getRelation() {
				return relation;
			}

			public void setRelation(JobInputRelation relation) {
				this.relation = relation;
			}

			public DetailRecord getOutputItem() {
				return outputItem;
			}

			public void setOutputItem(DetailRecord outputItem) {
				this.outputItem = outputItem;
			}
	
	}
