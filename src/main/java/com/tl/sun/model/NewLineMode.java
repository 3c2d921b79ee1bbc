package com.tl.sun.model;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

import java.util.List;

/**
 * The answer of server/line_list_new: the cities that have lines, each with its province; the
 * list is indexed by the first letter of the city.
 */
public class NewLineMode {
    private List<RetDataBean> data;

    public List<RetDataBean> getData() {
        return data;
    }

    public static class RetDataBean extends BaseIndexPinyinBean {
        private String province;
        private String city;
        /** Whether the row is the one the user picked (not part of the JSON). */
        private transient boolean show;

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public boolean isShow() {
            return show;
        }

        public void setShow(boolean show) {
            this.show = show;
        }

        @Override
        public String getTarget() {
            return city;
        }
    }
}
