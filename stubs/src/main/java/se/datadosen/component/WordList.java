// MileNix stand-in.
package se.datadosen.component;

import java.util.*;

public class WordList extends TreeSet<String> {
}
