// MileNix stand-in.
package se.datadosen.util.annotations;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
public @interface ToolTipText {

    String value();
}
