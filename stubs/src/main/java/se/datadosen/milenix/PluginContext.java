// MileNix stand-in.
package se.datadosen.milenix;

public interface PluginContext {

    EditPanel getEditPanel();

    MileNixFrame getMileNixContext();
}
