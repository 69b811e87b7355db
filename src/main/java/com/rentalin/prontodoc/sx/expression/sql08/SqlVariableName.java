/*
 * Holds the description of one named variable: its name, its parent's name, a SQL database return
 * type, a variable kind, a technical name and a visibility flag, each read and written through
 * plain getters and setters. The four-argument constructor fills the first four fields only.
 */
package com.rentalin.prontodoc.sx.expression.sql08;

import com.rentalin.prontodoc.sx.core.SQLDBType;
import com.rentalin.prontodoc.sx.expression.enums.VariableType;

public class SqlVariableName {

    private String name;
    private String parentName; // Name of its parent
    private SQLDBType returnType;
    private VariableType variableType;
    /**
     * Neither constructor assigns this or visibleOnPlugin; they stay null and false until their
     * setters run.
     */
    private String technicalName;
    private boolean visibleOnPlugin;

    // Getters and Setters
    public String getName() { return this.name; }
    public void setName(String name) { this.name = name; }
    public String getParentName() { return this.parentName; }
    public void setParentName(String parentName) { this.parentName = parentName; }
    public SQLDBType getReturnType() { return this.returnType; }
    public void setReturnType(SQLDBType returnType) { this.returnType = returnType; }
    public VariableType getVariableType() { return this.variableType; }
    public void setVariableType(VariableType variableType) { this.variableType = variableType; }
    public String getTechnicalName() { return this.technicalName; }
    public void setTechnicalName(String technicalName) { this.technicalName = technicalName; }
    public boolean isVisibleOnPlugin() { return this.visibleOnPlugin; }
    public void setVisibleOnPlugin(boolean visibleOnPlugin) { this.visibleOnPlugin = visibleOnPlugin; }

    public SqlVariableName(String name, String parentName, SQLDBType returnType, VariableType variableType) {
        this.name = name;
        this.parentName = parentName;
        this.returnType = returnType;
        this.variableType = variableType;
    }

    /**
     * Leaves every field at its Java default: strings and enums null, the flag false.
     */
    public SqlVariableName() {

    }
}
