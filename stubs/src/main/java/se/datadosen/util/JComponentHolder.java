// MileNix stand-in.
package se.datadosen.util;

public interface JComponentHolder {
}
