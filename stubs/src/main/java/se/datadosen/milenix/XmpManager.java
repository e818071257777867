// MileNix stand-in: the XMP of one image, in a sidecar beside it (photo.jpg -> photo.xmp).
package se.datadosen.milenix;

import com.adobe.xmp.*;
import com.adobe.xmp.options.*;

import java.io.*;
import java.nio.file.*;
import java.util.*;

public class XmpManager {

    private static final String DC = XMPConst.NS_DC;
    private final File sidecar;
    private XMPMeta meta;

    public XmpManager(File image) {
        sidecar = new File(image.getPath().replaceFirst("\\.[^./]*$", "") + ".xmp");
    }

    private XMPMeta meta() throws XMPException {
        try {
            if (meta == null) meta = sidecar.exists()
                    ? XMPMetaFactory.parseFromBuffer(Files.readAllBytes(sidecar.toPath())) : XMPMetaFactory.create();
            return meta;
        } catch (IOException ex) {
            throw new XMPException(ex.toString(), XMPError.BADSTREAM);
        }
    }

    private void setArray(String name, PropertyOptions options, String... items) throws XMPException {
        meta().deleteProperty(DC, name);
        for (String item : items) {
            if (!item.isEmpty()) meta().appendArrayItem(DC, name, options, item, null);
        }
    }

    public String getCreator() throws XMPException {
        return meta().getPropertyString(DC, "creator[1]");
    }

    public void setCreator(String creator) throws XMPException {
        setArray("creator", new PropertyOptions().setArrayOrdered(true), creator);
    }

    public Set<String> getKeywordSet() throws XMPException {
        Set<String> keywords = new LinkedHashSet<>();
        for (int i = 1; i <= meta().countArrayItems(DC, "subject"); i++) keywords.add(meta().getPropertyString(DC, "subject[" + i + "]"));
        return keywords;
    }

    public String getKeywords() throws XMPException {
        return String.join(", ", getKeywordSet());
    }

    public void setKeywords(String keywords) throws XMPException {
        setArray("subject", new PropertyOptions().setArray(true), keywords.trim().split("\\s*,\\s*"));
    }

    public String getRights() throws XMPException {
        return meta().getPropertyString(DC, "rights[?xml:lang=\"x-default\"]");
    }

    public void setRights(String rights) throws XMPException {
        meta().deleteProperty(DC, "rights");
        if (!rights.isEmpty()) meta().setLocalizedText(DC, "rights", null, XMPConst.X_DEFAULT, rights);
    }

    public String getRightsURL() throws XMPException {
        return meta().getPropertyString(XMPConst.NS_XMP_RIGHTS, "WebStatement");
    }

    public void setRightsURL(String rightsURL) throws XMPException {
        meta().deleteProperty(XMPConst.NS_XMP_RIGHTS, "WebStatement");
        if (!rightsURL.isEmpty()) meta().setProperty(XMPConst.NS_XMP_RIGHTS, "WebStatement", rightsURL);
    }

    public void save() throws XMPException, IOException {
        Files.write(sidecar.toPath(), XMPMetaFactory.serializeToBuffer(meta(), new SerializeOptions()));
    }
}
