/*
 * Swing panel that shows and edits four XMP text properties (creator, keywords, rights, rights
 * URL) of the selected album object. setAlbumObject first saves pending edits of the previous
 * object, then adds or removes the panel's custom edit tab and loads the new values through
 * BeanBinder, or blanks the fields. Edits are written back when a field loses focus, and only if
 * at least one field differs from what the XmpManager holds. Each field's popup menu offers an
 * action that, after confirmation, copies the field's text to every child of the current object's
 * parent on a SwingWorker, calling the named XmpManager setter by reflection.
 */
package net.milenix.xmpeditor;

import com.adobe.xmp.XMPException;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.concurrent.ExecutionException;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.text.JTextComponent;

import org.jdesktop.swingworker.SwingWorker;

import se.datadosen.component.Autocompleter;
import se.datadosen.component.RiverLayout;
import se.datadosen.component.WordList;
import se.datadosen.explorer.JPropertyPanel.JSmallLabel;
import se.datadosen.explorer.JPropertyPanel.JSmallTextField;
import se.datadosen.milenix.AlbumObject;
import se.datadosen.milenix.EditListener;
import se.datadosen.milenix.Icons;
import se.datadosen.milenix.Msg;
import se.datadosen.milenix.PluginContext;
import se.datadosen.milenix.XmpManager;
import se.datadosen.util.BeanBinder;
import se.datadosen.util.Debug;
import se.datadosen.util.JComponentHolder;
import se.datadosen.util.annotations.Text;
import se.datadosen.util.annotations.ToolTipText;

/**
 * Panel for displaying and editing XMP properties for an image.
 */
public class JXmpPanel extends JPanel implements EditListener, JComponentHolder {
    
    /**
     * Column count given to each of the four text fields.
     */
    private static final int LEN = 14;
    
    private AlbumObject ao;
    private PluginContext context;
    /**
     * Whether the panel is currently added as a custom tab, so the tab is added or removed only
     * when this state changes.
     */
    private boolean showing = false;

    // Fields
	@Text(value="edit.creator",postfix=":")
	@ToolTipText("edit.creatorToolTip")
    private JLabel creatorLabel = new JSmallLabel();
	@ToolTipText("edit.creatorToolTip")
	JSmallTextField creator = new JSmallTextField(LEN);
    
	@Text(value="edit.keywords",postfix=":")
	@ToolTipText("edit.keywordsToolTip")
    private JLabel keywordsLabel = new JSmallLabel();
	@ToolTipText("edit.keywordsToolTip")
	JSmallTextField keywords = new JSmallTextField(LEN);
	
	@Text(value="edit.rights",postfix=":")
	@ToolTipText("edit.rightsToolTip")
    private JLabel rightsLabel = new JSmallLabel();
	@ToolTipText("edit.rightsToolTip")
	JSmallTextField rights = new JSmallTextField(LEN);
	
	@Text(value="edit.rightsURL",postfix=":")
    private JLabel rightsURLLabel = new JSmallLabel();
	JSmallTextField rightsURL = new JSmallTextField(LEN);
	
	@Text("ui.applyToAll")
	Action applyCreatorToAll = new AbstractAction() {
        {
            // Instance initializer of the anonymous action; the same icon is set for each of the
            // four apply-to-all actions.
            putValue(Action.SMALL_ICON, Icons.getIcon("small.folder"));
        }
		@Override
		public void actionPerformed(ActionEvent e) {
		    // The name must be a public XmpManager method taking one String; otherwise getMethod
		    // throws and the error surfaces as a dialog in the worker's done.
		    applyToAll(creator, "setCreator");
		}
	};

	@Text("ui.applyToAll")
	Action applyKeywordsToAll = new AbstractAction() {
        {
            putValue(Action.SMALL_ICON, Icons.getIcon("small.folder"));
        }
		@Override
		public void actionPerformed(ActionEvent e) {
            applyToAll(keywords, "setKeywords");
		}
	};
	
	@Text("ui.applyToAll")
	Action applyRightsToAll = new AbstractAction() {
        {
            putValue(Action.SMALL_ICON, Icons.getIcon("small.folder"));
        }
		@Override
		public void actionPerformed(ActionEvent e) {
            applyToAll(rights, "setRights");
		}
	};

	@Text("ui.applyToAll")
	Action applyRightsURLToAll = new AbstractAction() {
        {
            putValue(Action.SMALL_ICON, Icons.getIcon("small.folder"));
        }
		@Override
		public void actionPerformed(ActionEvent e) {
            applyToAll(rightsURL, "setRightsURL");
		}
	};

//====================================================================
//  Constructors and initialization
//====================================================================

    public JXmpPanel(PluginContext context) {
        // The context must be stored before init, which reads the explorer's known keyword list
        // through it.
        this.context = context;
		init();
    }
    
    /**
     * Displays the AlbumObject to be edited.
     * @param ao the AlbumObject to be edited.
     */
    public void setAlbumObject(AlbumObject ao) {
    	// Implements EditListener
        // Save any changes made to previous albumobject.
        save();
        // A null object removes the tab even when it is not showing. A folder while the tab is
        // hidden falls into the else branch, adds no tab, but still loads its values into the
        // fields.
        this.ao = ao;
        if (ao == null || (ao.isFolder() && showing)) {
            context.getEditPanel().removeCustomTab(this);
            showing = false;
        } else {
            if (!ao.isFolder() && !showing) {
                context.getEditPanel().addCustomTab(Msg.get("edit.xmpPanelTitle"), this);
                showing = true;
            }
            // A null manager means no XMP data is available for this object.
            XmpManager mgr = ao.getXmpManager();
            if (mgr != null) {
                BeanBinder.getProperties(mgr, this);
            } else {
            	// If mgr is null, load empty values
            	creator.setText("");
            	// Blanking keeps the previous object's text from being shown, and later saved, for
            	// this one.
            	keywords.setText("");
            	rights.setText("");
            	rightsURL.setText("");
            }
        }
    }

    void save() {
        // Nothing to save before the first object is set or after it is cleared to null.
        if (ao == null) return;
        XmpManager mgr = ao.getXmpManager();
        if (mgr != null) {
            try {
                // Counts fields whose text differs from the stored value; a stored null compares
                // as empty, so a null creator with an empty field counts as unchanged.
                ModCounter counter = new ModCounter();
                counter.check(creator, mgr.getCreator());
                counter.check(keywords, mgr.getKeywords());
                counter.check(rights, mgr.getRights());
                counter.check(rightsURL, mgr.getRightsURL());
                if (counter.getModCount() > 0) {
                    // Copies all four field values into the manager, not only the changed ones,
                    // then writes them out.
                    BeanBinder.setProperties(mgr, this);
                    mgr.save();
                    // Add new keywords to the WordList used by the autocompleter
                    WordList knownKeywords = context.getMileNixContext().getExplorer().knownKeywords; 
                    // New keywords become autocomplete suggestions for the keywords field.
                    knownKeywords.addAll(mgr.getKeywordSet());
                }
            } catch (XMPException ex) {
                // An XMP error is rethrown unchecked, while an I/O error only shows a dialog and
                // leaves the edited text in the fields.
                throw new RuntimeException(ex);
            } catch (IOException ex) {
                Debug.showErrorDialog(this, ex);
            }
        }
    }
    

    /**
     * Loads GUI components.
     */
    private void init() {
    	// Translate GUI elements and add as LocaleChangeListener
        Msg.maintainTranslated(this);    	
    	// Make the panel opaque
    	setOpaque(true);
    	setBackground(SystemColor.text);    	
    	// Use the RiverLayout manager
    	setLayout(new RiverLayout(4, 0));
    	// The autocompleter draws on the same word list that save extends.
    	new Autocompleter(keywords, context.getMileNixContext().getExplorer().knownKeywords);
    	
    	FocusListener fl = new FocusListener() {
			public void focusGained(FocusEvent e) {}
			// Losing focus is the point at which edits are stored; focus gain needs no action.
			public void focusLost(FocusEvent e) {save();}
    	};
        // Insert the apply to all folder actions.
        creator.getPopupMenu().insert(applyCreatorToAll, 0);
        // Indices 0 and 1 place the action and a separator above the popup's existing entries.
        creator.getPopupMenu().insert(new JSeparator(), 1);
        keywords.getPopupMenu().insert(applyKeywordsToAll, 0);
        keywords.getPopupMenu().insert(new JSeparator(), 1);
        rights.getPopupMenu().insert(applyRightsToAll, 0);
        rights.getPopupMenu().insert(new JSeparator(), 1);
        rightsURL.getPopupMenu().insert(applyRightsURLToAll, 0);
        rightsURL.getPopupMenu().insert(new JSeparator(), 1);

    	
    	creator.addFocusListener(fl);
    	keywords.addFocusListener(fl);
    	rights.addFocusListener(fl);
    	rightsURL.addFocusListener(fl);
    	
        // A 1 by 1 spacer forms the first row above the labels.
        add("br", emptyArea(1));

        add("br", creatorLabel);
        // Each label and field starts its own row; hfill lets the field stretch across the panel
        // width.
        add("br hfill", creator);
        
        add("br", keywordsLabel);
    	add("br hfill", keywords);
    	
        add("br", rightsLabel);
        add("br hfill", rights);
    	
        add("br", rightsURLLabel);
    	add("br hfill", rightsURL);
    	

        // Set the color of the panel
    	setBackground(SystemColor.text);
    	
    	// Set an empty border around the panel
    	setBorder(BorderFactory.createEmptyBorder(3,3,3,3));
		
    	// Re-layout the panel
    	validate();
    }

     /**
     * @param size the width and height of the component
     * @return an empty area for use between gui-elements
     */
    private static Component emptyArea(int size) {
    	// Square rigid area of the given side length in pixels.
    	return Box.createRigidArea(new Dimension(size, size));
    }
    
    /**
     * Counts how many text fields differ from their stored values during one save.
     */
    static class ModCounter {
        private int modCount = 0;
        
        public void check(JTextComponent comp, String value) {
            // Null is treated as empty text so an empty field matches it.
            if(value == null) value = "";
            if (!comp.getText().equals(value)) {
                modCount++;
            }
        }
        
        public int getModCount() {
            return modCount;
        }
    }

    private void applyToAll(final JTextComponent comp, final String name) {
        // The text is read once on the event thread before the dialog, so later typing does not
        // change what gets applied.
        final String value = comp.getText();
        int answer = JOptionPane.showConfirmDialog(this,
                Msg.get("edit.applyToAllInfo", new Object[]{value}),
                Msg.get("ui.applyToAll"),
                JOptionPane.YES_NO_OPTION,
                JOptionPane.WARNING_MESSAGE);
        // Any answer other than Yes, including closing the dialog, cancels.
        if (answer != JOptionPane.YES_OPTION) return;
        new SwingWorker<Object, Object>() {

            @Override
            protected Object doInBackground() throws Exception {
                // Locking the panel makes concurrent apply-to-all runs execute one after another.
                synchronized(JXmpPanel.this) {
                    context.getMileNixContext().getFrame().progressSpinner.workStarted();
                    context.getMileNixContext().getFrame().statusBar.setText(Msg.get("edit.applyingProperties"));
                    // The ao field is read when the worker runs, so it uses whatever object is
                    // selected at that moment.
                    AlbumObject parent = ao.getParent();
                    for (AlbumObject child : parent.getChildren()) {
                        XmpManager xmp = child.getXmpManager();
                        if (xmp != null) {
                            // Look up the setter for the property by name
                            Method method = XmpManager.class.getMethod(name, String.class);
                            method.invoke(xmp, value);
                            xmp.save();
                        }
                    }
                }
                return null;
            }

            @Override
            protected void done() {
                // Runs on the event thread after success or failure, pairing with workStarted.
                context.getMileNixContext().getFrame().progressSpinner.workDone();
                try {
                    get();
                } catch (InterruptedException ex) {
                } catch (ExecutionException ex) {
                    // The underlying exception from doInBackground is reported rather than its
                    // wrapper.
                    Debug.showErrorDialog(JXmpPanel.this, ex.getCause());
                }
            }
            
        }.execute();
    }

}
