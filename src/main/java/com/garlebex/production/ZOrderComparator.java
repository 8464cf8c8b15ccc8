/*
 * Orders BatchItems by their dates, earliest first, using Date.compareTo; the BatchListView given
 * to the constructor is not kept.
 */
package com.garlebex.production;

import com.as.common.BatchItem;

import java.util.Comparator;

final class ZOrderComparator
  implements Comparator
{
  ZOrderComparator(BatchListView owner)
  {
  }

  @Override
  public final int compare(Object obj1, Object obj2)
  {
    BatchItem b1 = (BatchItem)obj1;
    BatchItem b2 = (BatchItem)obj2;

    return b1.getDate().compareTo(b2.getDate());
  }
}
