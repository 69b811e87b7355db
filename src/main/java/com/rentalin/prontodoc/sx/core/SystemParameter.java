package com.rentalin.prontodoc.sx.core;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * 系统参数类
 * 
 *
 */
@XmlRootElement(name = "SystemParameter")
public class SystemParameter implements Cloneable {
    /**
     * 是否传递模板ID
     */
    private boolean hasTemplateId = false;

    /**
     * 获取是否传递pdw 的模板ID
     * 
     * @return
     */
    @XmlElement(name = "PDW_TemplateID")
    public boolean isHasTemplateId() {
        // Each flag defaults to false, so a missing element in the XML leaves that value switched
        // off.
        return hasTemplateId;
    }

    /**
     * 
     * @param hasTemplateId
     *            if has template id
     */
    public void setHasTemplateId(final boolean hasTemplateId) {
        this.hasTemplateId = hasTemplateId;
    }

    /**
     * 是否传递模板名称
     */
    private boolean hasTemplateName = false;

    /**
     * 获取是否传递pdw 的模板名称
     * 
     * @return
     */
    @XmlElement(name = "PDW_TemplateName")
    public boolean isHasTemplateName() {
        return hasTemplateName;
    }

    /**
     * 
     * @param hasTemplateName
     *            if has template name
     */
    public void setHasTemplateName(final boolean hasTemplateName) {
        this.hasTemplateName = hasTemplateName;
    }

    /**
     * 是否传递模板版本
     */
    private boolean hasTemplateVersion = false;

    /**
     * 获取是否传递pdw 的模板版本
     * 
     * @return
     */
    @XmlElement(name = "PDW_TemplateVersion")
    public boolean isHasTemplateVersion() {
        return hasTemplateVersion;
    }

    /**
     * 
     * @param hasTemplateVersion
     *            if has a template version
     */
    public void setHasTemplateVersion(final boolean hasTemplateVersion) {
        this.hasTemplateVersion = hasTemplateVersion;
    }

    /**
     * 是否传递用户ID
     */
    private boolean hasUserId = false;

    /**
     * 获取是否传递pdw 的用户ID
     * 
     * @return
     */
    @XmlElement(name = "PDW_UserId")
    public boolean isHasUserId() {
        return hasUserId;
    }

    /**
     * 
     * @param hasUserId
     *            if has a user ID
     */
    public void setHasUserId(final boolean hasUserId) {
        this.hasUserId = hasUserId;
    }

    /**
     * 是否传递计算机名称
     */
    private boolean hasComputerName = false;

    /**
     * 获取是否传递pdw 的计算机名称
     * 
     * @return
     */
    @XmlElement(name = "PDW_ComputerName")
    public boolean isHasComputerName() {
        return hasComputerName;
    }

    /**
     * 
     * @param hasComputerName
     *            if has a computer name
     */
    public void setHasComputerName(final boolean hasComputerName) {
        this.hasComputerName = hasComputerName;
    }

    /**
     * 初始化 系统参数类的实例
     */
    public SystemParameter() {
        // Repeats the field default; every flag already starts as false.
        this.hasUserId = false;
    }

    /**
     * clone the sys param
     * 
     * @return
     * @throws CloneNotSupportedException
     */
    public Object Clone() throws CloneNotSupportedException {
        return super.clone();

    }

}
