package com.tl.sun.model;

import java.util.List;

/**
 * One page of the collected or the used IPs (pond/ip_use_list).
 */
public class CollectUse {
    private List<IpModelEntity> list;

    public List<IpModelEntity> getList() {
        return list;
    }
}
