/*
 * Orders BatchItem rows by group number, and by name within the same group.
 */
package com.garlebex.production;

import com.as.common.BatchItem;

import java.util.Comparator;

final class RecordComparator implements Comparator{
        RecordComparator(BatchItemView view){
        }

        public int compare(Object row1, Object row2){
            if(((BatchItem)row1).getGroupNumber()==((BatchItem)row2).getGroupNumber())
            {
                return ((BatchItem)row1).getName().compareTo(((BatchItem)row2).getName());
            }
            else
            {
                // Different groups are compared as decimal text, so group 10 sorts before group 9.
                return (((BatchItem)row1).getGroupNumber()+"").compareToIgnoreCase(""+((BatchItem)row2).getGroupNumber());
            }
        }
    }
