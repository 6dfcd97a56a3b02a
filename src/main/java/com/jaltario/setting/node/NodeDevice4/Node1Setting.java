package com.jaltario.setting.node.NodeDevice4;

/**
 * Configures the one channel "00" of a switch node (D1, or a G1 gateway's output): the screen of
 * the one-channel dimmer, saving the channel as a plain switch, as Node2Setting does.
 */
public class Node1Setting extends NodeDimmingDevice1Setting {
    public Node1Setting() {
        isDimming = 0;
    }
}
