package com.tl.sun.event;

import com.tl.sun.model.ModelLine;

/**
 * A line the user picked to connect through: where it is, its address (ip:port), its id and
 * protocol, the kind of list it came from ("1" server list, "2" senior mode) and, from senior
 * mode, the pool line.
 */
public class IpSelectEvent {
    private final String province;
    private final String city;
    private final String address;
    private final int lineId;
    private final String agreeType;
    private final String lineType;
    private final ModelLine modelLine;

    public IpSelectEvent(String province, String city, String address, int lineId, String agreeType,
                         String lineType, ModelLine modelLine) {
        this.province = province;
        this.city = city;
        this.address = address;
        this.lineId = lineId;
        this.agreeType = agreeType;
        this.lineType = lineType;
        this.modelLine = modelLine;
    }

    /** Province and city, as the home screen names the line. */
    public String getLineName() {
        return (province == null ? "" : province) + (city == null ? "" : city);
    }

    public String getAddress() {
        return address;
    }

    public int getLineId() {
        return lineId;
    }

    public String getAgreeType() {
        return agreeType;
    }

    public String getLineType() {
        return lineType;
    }

    public ModelLine getModelLine() {
        return modelLine;
    }
}
