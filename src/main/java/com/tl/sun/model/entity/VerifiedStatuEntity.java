/*
 * Holds real-name verification status read from JSON. It has a constraint string and a data object
 * with company and personal entries. Both entries use the same PersonalBean shape, so company
 * records reuse fields such as Identity and License. No getter substitutes for null.
 */
package com.tl.sun.model.entity;

import java.io.Serializable;

/**
 * 实名认证初数据实体
 */

public class VerifiedStatuEntity implements Serializable {
    /**
     * Raw string. No getter default applies, so it is null when the key is absent.
     */
    private String constraint;
    private DataBean data;

    public String getConstraint() {
        return constraint;
    }

    public void setConstraint(String constraint) {
        this.constraint = constraint;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * company and personal share the PersonalBean type. Either one can be null when the response
     * omits it.
     */
    public static class DataBean {
        private PersonalBean company;
        private PersonalBean personal;

        public PersonalBean getCompany() {
            return company;
        }

        public void setCompany(PersonalBean company) {
            this.company = company;
        }

        public PersonalBean getPersonal() {
            return personal;
        }

        public void setPersonal(PersonalBean personal) {
            this.personal = personal;
        }
    }

    /**
     * The fields start with a capital letter. Under Gson's default naming the JSON keys must be
     * "Id", "Identity" and so on, case included. The setters take lower-case parameters and assign
     * to these fields.
     */
    public static class PersonalBean {
        private int Id;
        private String Identity;
        private int Uid;
        private String Name;
        private String Type;
        /**
         * Stays 0 when absent, which looks the same as a status of 0.
         */
        private int Status;
        private int AlipayAuth;
        private String License;
        /**
         * CreateTime and UpdateTime are int. Any value beyond Integer.MAX_VALUE would not fit.
         */
        private int CreateTime;
        private int UpdateTime;

        public int getId() {
            return Id;
        }

        public void setId(int id) {
            Id = id;
        }

        public String getIdentity() {
            return Identity;
        }

        public void setIdentity(String identity) {
            Identity = identity;
        }

        public int getUid() {
            return Uid;
        }

        public void setUid(int uid) {
            Uid = uid;
        }

        public String getName() {
            return Name;
        }

        public void setName(String name) {
            Name = name;
        }

        public String getType() {
            return Type;
        }

        public void setType(String type) {
            Type = type;
        }

        public int getStatus() {
            return Status;
        }

        public void setStatus(int status) {
            Status = status;
        }

        public int getAlipayAuth() {
            return AlipayAuth;
        }

        public void setAlipayAuth(int alipayAuth) {
            AlipayAuth = alipayAuth;
        }

        public String getLicense() {
            return License;
        }

        public void setLicense(String license) {
            License = license;
        }

        public int getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(int createTime) {
            CreateTime = createTime;
        }

        public int getUpdateTime() {
            return UpdateTime;
        }

        public void setUpdateTime(int updateTime) {
            UpdateTime = updateTime;
        }
    }
}
