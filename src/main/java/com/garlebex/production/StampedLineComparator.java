/*
 * Orders StampedLine objects by sequence, breaking ties by stamp, both ascending; non-StampedLine
 * arguments make the casts throw.
 */
package com.garlebex.production;

import com.as.common.messages.StampedLine;

import java.util.Comparator;

final class StampedLineComparator implements Comparator {
	StampedLineComparator(ConsolidatePanel stampedlinecomparator) {
	}

	@Override
	public final int compare(Object a, Object b) {
		// Example: sequence 3 stamp 40 against sequence 3 stamp 25 gives a positive result.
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
