/*
 * Stand-in for the old WeChat SDK's JumpToBizProfile (com.tencent.mm.sdk.modelbiz), which no served
 * artifact has: its Req is a request of the served WeChat OpenSDK (com.tencent.mm.opensdk), so it
 * goes through the same IWXAPI.sendReq as the OpenSDK's own requests.
 */
package com.tencent.mm.sdk.modelbiz;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;

public class JumpToBizProfile {

    public static class Req extends BaseReq {

        /** User name of the official account whose profile is to be opened. */
        public String toUserName;
        public int profileType;
        public String extMsg;

        @Override
        public int getType() {
            return ConstantsAPI.COMMAND_JUMP_TO_BIZ_PROFILE;
        }

        @Override
        public boolean checkArgs() {
            return toUserName != null && toUserName.length() > 0;
        }
    }
}
