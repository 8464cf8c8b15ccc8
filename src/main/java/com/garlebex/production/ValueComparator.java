package com.garlebex.production;

import com.as.common.CostItem;

import java.util.Comparator;

/**
 * Orders CostItems by value. Only equal values count as equal.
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

    // Compare the values directly so that fractions count and large differences cannot overflow.
    return Double.compare(b1.getValue(), b2.getValue());
  }
}
