/*
 * Pairs a line identifier with a model type string. The constructor needs both values, and the
 * setters can replace either later, with no check for null or empty input.
 */
package com.tl.sun.model;

import com.meituan.robust.ChangeQuickRedirect;

public class ModelLine {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String lineId;
    private String modelType;

    public ModelLine(String lineId, String modelType) {
        this.lineId = lineId;
        this.modelType = modelType;
    }

    public String getLineId() {
        return lineId;
    }

    public void setLineId(String lineId) {
        this.lineId = lineId;
    }

    public String getModelType() {
        return modelType;
    }

    public void setModelType(String modelType) {
        this.modelType = modelType;
    }
}
