// MileNix stand-in.
package se.datadosen.milenix;

public interface MileNixPlugin {

    void init(PluginContext context);
}
