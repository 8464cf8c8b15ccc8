/*
 * Orders StampedLine objects by sequence, then by stamp, as StampedLineComparator does; the
 * ConsolidatePanel argument is not kept.
 */
package com.garlebex.production;

import com.as.common.messages.StampedLine;

import java.util.Comparator;

final class StampedLineComparatorCopy implements Comparator {
	StampedLineComparatorCopy(ConsolidatePanel stampedlinecomparatorcopy) {
	}

	@Override
	public final int compare(Object a, Object b) {
		// Example: sequence 1 against sequence 4 returns -1 without looking at stamps.
		if (((StampedLine) a).getSequence() == ((StampedLine) b).getSequence()) {
			return Long.valueOf(((StampedLine) a).getStamp())
					.compareTo(Long.valueOf(((StampedLine) b).getStamp()));
		} else if (((StampedLine) a).getSequence() > ((StampedLine) b).getSequence()) {
			return 1;
		} else {
			return -1;
		}
	}
}
