/*
 * Holds the splash-screen data: a backdrop image, an element image, a caption and the caption's
 * color, all as Strings. The field names match the JSON keys directly. No getter replaces null, so
 * callers must handle absent keys themselves.
 */
package com.tl.sun.model.entity;

/**
 * 开屏图实体
 */

public class StartImageEntity {
    private String backdrop_image;
    private String element_image;
    private String copywriting;
    private String copywriting_color;

    public String getBackdrop_image() {
        return backdrop_image;
    }

    public void setBackdrop_image(String backdrop_image) {
        this.backdrop_image = backdrop_image;
    }

    public String getElement_image() {
        return element_image;
    }

    public void setElement_image(String element_image) {
        this.element_image = element_image;
    }

    public String getCopywriting() {
        return copywriting;
    }

    public void setCopywriting(String copywriting) {
        this.copywriting = copywriting;
    }

    public String getCopywriting_color() {
        return copywriting_color;
    }

    public void setCopywriting_color(String copywriting_color) {
        this.copywriting_color = copywriting_color;
    }
}
