package com.garlebex.production;

import com.as.common.CostItem;

import java.util.Comparator;

/**
 * Orders CostItems by value. Differences between -1 and 1 cast to 0 and count as equal.
 */
final class ValueComparator
  implements Comparator
{
  ValueComparator(BatchListView owner)
  {
  }

  @Override
  public final int compare(Object obj1, Object obj2)
  {
    CostItem b1 = (CostItem)obj1;
    CostItem b2 = (CostItem)obj2;

    // The cast drops the fraction, and very large differences can overflow the int result.
    return (int)(b1.getValue() - b2.getValue());
  }
}
