/*
 * Built by ChannelManage from channel table rows. The fields are package-private so ChannelManage
 * reads them directly, and selected is 1 for the user's channels and 0 otherwise.
 */
package com.tallania.bean;

/**
 * A channel tab: its id, name, place in its list and whether it is one of the user's channels.
 */
public class ChannelItem {

    int id;
    String name;
    int orderId;
    int selected;

    public ChannelItem(int id, String name, int orderId, int selected) {
        this.id = id;
        this.name = name;
        this.orderId = orderId;
        this.selected = selected;
    }

    public String getName() {
        return name;
    }
}
