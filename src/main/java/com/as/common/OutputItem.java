package com.as.common;

import java.io.Serializable;

/**
 * One output line of a consumption entry.
 */
public class OutputItem implements Serializable {

    private static final long serialVersionUID = 1L;

    private long gradeId;
    private long outputId;
    private long qualityId;

    public long getGradeId() {
        return gradeId;
    }

    public long getOutputId() {
        return outputId;
    }

    public long getQualityId() {
        return qualityId;
    }
}
