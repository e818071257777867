package net.milenix.xmpeditor;

import se.datadosen.milenix.MileNixPlugin;
import se.datadosen.milenix.PluginContext;

/**
 * Adds the XMP panel to MileNix's edit panel.
 */
public class XmpEditorPlugin implements MileNixPlugin {

    /**
     * The panel becomes an edit listener, so it receives each selected album object.
     */
    public void init(PluginContext context) {
        context.getEditPanel().addEditListener(new JXmpPanel(context));
    }
}
