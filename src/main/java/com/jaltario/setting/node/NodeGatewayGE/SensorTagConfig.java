/*
 * Pairs a node with a selected flag and a tag text, as the item type shown by
 * AdapterListSensorTagConfig. The two-argument constructor leaves tagValue null.
 */
package com.jaltario.setting.node.NodeGatewayGE;

import com.jaltario.database.VSTNode;

public class SensorTagConfig {
    private VSTNode vstNode;
    private boolean isActive;
    private String tagValue;

    public SensorTagConfig(VSTNode node, boolean select, String tagValue){
        this.vstNode = node;
        this.isActive = select;
        setTagValue(tagValue);
    }

    public SensorTagConfig(VSTNode node, boolean select){
        setVstNode(node);
        setActive(select);
    }

    public VSTNode getVstNode() {
        return vstNode;
    }

    public void setVstNode(VSTNode vstNode) {
        this.vstNode = vstNode;
    }

    public boolean isActive() {
        return isActive;
    }

    public void setActive(boolean active) {
        isActive = active;
    }

    public String getTagValue() {
        return tagValue;
    }

    public void setTagValue(String tagValue) {
        this.tagValue = tagValue;
    }
}
