package com.jaltario.setting.object;

/**
 * One cell of the settings grid: a label and a VSTDefineValue.SETTING_TYPE_* code.
 */
public class VSTSetting
{
    private String name;
    private int type;

    public VSTSetting(String name, int type)
    {
        this.name = name;
        this.type = type;
    }

    public String getName()
    {
        return name;
    }

    public int getType()
    {
        return type;
    }
}
