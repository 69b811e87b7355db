/*
 * JAXB-bound parameter carrying a business name, a table column and a data type, on top of what
 * SXParameterBase supplies. The XmlType propOrder fixes the XML child order as BusinessName,
 * TableColumn, then DataType. SXRenderArgument reads its Parameter elements into this class.
 */
package com.rentalin.prontodoc.sx.entity;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

// If we have additional field, dont forget to add them to the SXPrameterBase class.
@XmlType(propOrder = {"businessName", "tableColumn", "dataType" })
public class SXParameter extends SXParameterBase {
    // Written as the BusinessName element.
    private String businessName;
    private String tableColumn;
    // Starts as an empty SXDataType, so getDataType returns an object until setDataType(null) is
    // called.
    private SXDataType dataType = new SXDataType();
    // JAXB needs a no-argument constructor to create instances while unmarshalling.
    public SXParameter() { }
    @XmlElement (name = "BusinessName")
    public String getBusinessName() {
        return businessName;
    }
    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }
    @XmlElement (name = "TableColumn")
    public String getTableColumn() {
        return tableColumn;
    }
    public void setTableColumn(String tableColumn) {
        this.tableColumn = tableColumn;
    }
    // Binds DataType explicitly to SXDataType, whose own annotations supply the Name and IsArray
    // attributes and the Length element.
    @XmlElement (name = "DataType", type=SXDataType.class)
    public SXDataType getDataType() {
        return dataType;
    }
    // Replaces the default instance; passing null makes getDataType return null.
    public void setDataType(SXDataType dataTpeInfo) {
        this.dataType = dataTpeInfo;
    }
}
