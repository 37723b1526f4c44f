/*
 * Holds five attribution fields in the form the game receives them, which the tests compare as
 * Gson JSON.
 */
package com.peldafen.attribution;

public class SimpleAttributionInfo {
    public String network;
    public String campaign;
    public String adgroup;
    public String creative;
    public String adid;

    /**
     * Arguments go in field order: network, campaign, adgroup, creative, adid.
     */
    public SimpleAttributionInfo(String network, String campaign, String adgroup, String creative, String adid) {
        this.network = network;
        this.campaign = campaign;
        this.adgroup = adgroup;
        this.creative = creative;
        this.adid = adid;
    }
}
