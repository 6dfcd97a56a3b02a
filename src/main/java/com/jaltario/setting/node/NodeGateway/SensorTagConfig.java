/*
 * Pairs a node with the user's on/off choice and the tag text that saveAllSensorTag puts into the
 * configuration message. Scanned rows carry the raw 13-character value, stored rows the label
 * "SensorTag", and the two-argument constructor leaves tagValue null.
 */
package com.jaltario.setting.node.NodeGateway;

import com.jaltario.database.VSTNode;

public class SensorTagConfig {
    private boolean isActive;
    private VSTNode vstNode;
    private String tagValue;

    public SensorTagConfig(VSTNode vstNode, boolean isActive, String tagValue) {
        this.vstNode = vstNode;
        this.isActive = isActive;
        setTagValue(tagValue);

    }

    public SensorTagConfig(VSTNode vstNode, boolean isActive) {
        setVstNode(vstNode);
        setActive(isActive);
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
