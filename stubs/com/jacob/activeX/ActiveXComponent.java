/*
 * STAND-IN (stub) for jacob's com.jacob.activeX.ActiveXComponent: NOT the real jacob library and
 * no COM. Only "Word.Application" is known; it is the Word stand-in of WordStandIn, which reads and
 * writes the files itself (see WordStandIn and WordFiles). Members: the ones WordWrapper calls.
 */
package com.jacob.activeX;

import com.jacob.com.Dispatch;
import com.jacob.com.Variant;

public class ActiveXComponent extends Dispatch {

    private final WordStandIn.App app;

    public ActiveXComponent(String programId) {
        // Only Word.Application is accepted here; real jacob creates any registered COM program.
        if (!"Word.Application".equalsIgnoreCase(programId)) {
            throw new RuntimeException("Can't get object clsid from progid " + programId
                    + " (the jacob stand-in only knows Word.Application)");
        }
        app = new WordStandIn.App();
    }

    @Override
    protected Object member(String name, boolean put, Object[] args) {
        return app.dispatch(name, put, args);
    }

    public Variant getProperty(String name) {
        return Dispatch.get(this, name);
    }

    public void setProperty(String name, Variant value) {
        Dispatch.put(this, name, value);
    }

    public Variant invoke(String name, Variant... args) {
        return Dispatch.callN(this, name, args);
    }
}
