package pdf.layers;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import pdf.NodeKey;
import pdf.PdfArray;
import pdf.PdfDocument;
import pdf.PdfName;
import pdf.PdfObject;
import pdf.PdfReference;
import pdf.PdfString;
import pdf.PdfWrapper;

/**
 * Builds PDF document layer configuration reading existing parameters from optional contents properties dictionary,
 * and setting up new parameters for further serializing into this dictionary.
 */
public class LayerConfigBuilder extends PdfWrapper {

    /**
     * Layers found in the order tree, in the order they appear there, followed by the layers the order tree does not mention.
     * Layers with a parent can also be reached using getChildren() of that parent.
     */
    private List layers = new ArrayList();

    public LayerConfigBuilder(NodeKey dictionary) {
        super(dictionary);
        PdfWrapper.validate(dictionary);
        buildLayerTree();
    }

    /**
     * Adds one usage application entry for the event `category`, listing every leaf layer whose
     * Usage dictionary has `subCategory`. Nothing is written when no layer matches. Expects the
     * default configuration to exist already; buildConfig puts it before calling this.
     */
    private void addUsageEntry(PdfName category, PdfName subCategory) {
        PdfArray ocgsForCategory = new PdfArray();
        for (Iterator it = layers.iterator(); it.hasNext();) {
            LayerNode node = (LayerNode) it.next();
            if (node.getTitle() == null) {
                // process only leaves of the tree (layers)
                NodeKey usageDictionary = ((NodeKey) node.getPdfObject()).getDictionary(PdfName.USAGE);
                if (usageDictionary != null && usageDictionary.get(subCategory) != null) {
                    ocgsForCategory.append(((NodeKey) node.getPdfObject()).getReference());
                }
            }
        }
        if (ocgsForCategory.size() == 0)
            return;

        NodeKey ocProperties = ((NodeKey) getPdfObject()).getDictionary(PdfName.DEFAULT_CONFIG);
        PdfName usageApplicationKey = PdfName.USAGE_APPLICATIONS;
        PdfArray usageApplications = ocProperties.getArray(usageApplicationKey);
        if (usageApplications == null) {
            usageApplications = new PdfArray();
            ocProperties.put(usageApplicationKey, usageApplications);
        }

        NodeKey usageApplication = new NodeKey();

        usageApplication.put(PdfName.EVENT, category);
        PdfArray usageList = new PdfArray();
        usageList.append(subCategory);
        usageApplication.put(PdfName.CATEGORY, usageList);

        usageApplication.put(PdfName.OCGS, ocgsForCategory);

        usageApplications.append(usageApplication);
    }

    /**
     * Generates a configuration name not used yet by any of the existing configurations.
     */
    private String generateConfigName() {
        Set names = new HashSet();
        PdfArray configs = ((NodeKey) getPdfObject()).getArray(PdfName.CONFIGS);
        if (configs != null) {
            for (int i = 0; i < configs.size(); i++) {
                NodeKey conf = configs.getDictionary(i);
                if (conf != null && conf.containsKey(PdfName.NAME)) {
                    names.add(conf.getString(PdfName.NAME).getValue());
                }
            }
        }

        // Picks the lowest free suffix. With OCConfigName0 and OCConfigName2 taken, this returns
        // OCConfigName1.
        int count = 0;
        while (names.contains("OCConfigName" + count))
            count++;
        return "OCConfigName" + count;
    }

    /**
     * Writes one node's order entry. A leaf becomes its reference, and any children go in an array
     * right after it. A titled group becomes an array that starts with its title. A node that is
     * not included is skipped along with its whole subtree.
     */
    private static void collectOrderRefs(PdfArray order, LayerNode layer) {
        if (!layer.isIncluded())
            return;

        if (layer.getTitle() == null)
            order.append(((NodeKey) layer.getPdfObject()).getReference());

        List children = layer.getChildren();
        if (children == null)
            return;

        PdfArray sub = new PdfArray();
        if (layer.getTitle() != null)
            sub.append(new PdfString(layer.getTitle(), "UnicodeBig"));

        for (Iterator it = children.iterator(); it.hasNext();)
            collectOrderRefs(sub, (LayerNode) it.next());

        // A titled group's array always holds at least its title, so only a leaf whose children
        // were all skipped ends up writing nothing here.
        if (sub.size() > 0)
            order.append(sub);
    }

    /**
     * Tries to read layer tree structure and updates layers list accordingly: first appends the layers of the order tree,
     * after that appends the layers the order tree does not mention.
     */
    private void buildLayerTree() {
        PdfArray ocgs = ((NodeKey) getPdfObject()).getArray(PdfName.OCGS);
        // Without OCGS the list of layers stays empty, and the configuration lists no layers.
        if (ocgs == null || ocgs.isEmpty())
            return;

        // build layers to match refs
        Map layersByRef = new TreeMap();
        for (int i = 0; i < ocgs.size(); i++) {
            // Made indirect so that every layer has a reference to be looked up by.
            NodeKey ocg = (NodeKey) ocgs.getDictionary(i).makeIndirect(getDocument());
            LayerNode layer = new LayerNode(ocg);
            // Starts as not included; parseOrder sets the flag for every layer it reaches. The
            // final loop collects the layers still left unset.
            layer.included = false;
            layersByRef.put(layer.getReference(), layer);
        }
        NodeKey props = ((NodeKey) getPdfObject()).getDictionary(PdfName.DEFAULT_CONFIG);
        if (props != null && !props.isEmpty()) {
            // process OFF group
            PdfArray offs = props.getArray(PdfName.OFF);
            if (offs != null) {
                for (int i = 0; i < offs.size(); i++) {
                    // Expects each entry to be a reference to a layer listed in OCGS; the lookup
                    // result is used without a null check.
                    PdfReference ref = (PdfReference) offs.getEntry(i, false);
                    ((LayerNode) layersByRef.get(ref)).initiallyOn = false;
                }
            }

            // process LOCKED group
            PdfArray locked = props.getArray(PdfName.LOCKED);
            if (locked != null) {
                for (int i = 0; i < locked.size(); i++) {
                    PdfReference ref = (PdfReference) locked.getEntry(i, false);
                    ((LayerNode) layersByRef.get(ref)).locked = true;
                }
            }

            // process ORDER tree
            PdfArray order = props.getArray(PdfName.ORDER);
            if (order != null && !order.isEmpty())
                parseOrder(null, order, layersByRef);
        }

        for (Iterator it = layersByRef.values().iterator(); it.hasNext();) {
            LayerNode layer = (LayerNode) it.next();
            if (!layer.isIncluded())
                layers.add(layer);
        }
    }

    /**
     * Fill layers list according to the order list.
     */
    private void parseOrder(LayerNode parent, PdfArray order, Map layersByRef) {
        for (int i = 0; i < order.size(); i++) {
            PdfObject obj = order.getObject(i);
            // 3: reference to a layer, 1: nested array, 10: title string
            if (obj.getType() == 3) {
                LayerNode layer = (LayerNode) layersByRef.get(obj.getReference());
                // References to layers not in OCGS are skipped. An array right after such a
                // reference is then read on the next pass as a plain nested array of the current
                // parent.
                if (layer != null) {
                    layers.add(layer);
                    layer.included = true;
                    if (parent != null)
                        parent.addChild(layer);
                    // An array directly after a layer reference, unless it starts with a title,
                    // holds that layer's children. It is
                    // parsed here, and i++ stops it from being read a second time.
                    if (i + 1 < order.size() && order.getObject(i + 1).getType() == 1
                            && (order.getArray(i + 1).isEmpty()
                                || order.getArray(i + 1).getObject(0).getType() != 10)) {
                        PdfArray child = order.getArray(i + 1);
                        parseOrder(layer, child, layersByRef);
                        i++;
                    }
                }
            } else if (obj.getType() == 1) {
                PdfArray ocgs = (PdfArray) obj;
                if (ocgs.isEmpty()) {
                    continue;
                }
                obj = ocgs.getObject(0);
                // An array that starts with a string is a titled group: the title becomes a new
                // group node, and the rest of the array becomes its children.
                if (obj.getType() == 10) {
                    LayerNode layer = LayerNode.create(((PdfString) obj).getValue(), getDocument());
                    layer.included = true;
                    layers.add(layer);
                    if (parent != null)
                        parent.addChild(layer);
                    parseOrder(layer, new PdfArray(ocgs.subList(1, ocgs.size())), layersByRef);
                } else {
                    // A nested array without a title attaches its items to the current parent,
                    // which removes one level of nesting.
                    parseOrder(parent, ocgs, layersByRef);
                }
            }
        }
    }

    @Override
    public void update() {
        // Rebuilds the dictionary from the builder's state before it is written out.
        buildConfig();
        super.update();
    }

    @Override
    protected boolean isIndirect() {
        return true;
    }

    /**
     * Builds configuration from the parameters stored in the builder.
     */
    public PdfObject buildConfig() {
        PdfArray ocgs = new PdfArray();
        for (Iterator it = layers.iterator(); it.hasNext();) {
            LayerNode node = (LayerNode) it.next();
            if (node.getTitle() == null) {
                // process only leaves of the tree
                ocgs.append(node.getReference());
            }
        }
        ((NodeKey) getPdfObject()).put(PdfName.OCGS, ocgs);

        NodeKey ocProperties = (NodeKey) getPdfObject();
        PdfName OCProperties_OCPropertiesEntry = PdfName.DEFAULT_CONFIG;
        NodeKey props = ocProperties.getDictionary(OCProperties_OCPropertiesEntry);
        // Only RBGroups carries over from the old default configuration. Every other key is
        // rebuilt from the builder, because props is replaced with a new dictionary.
        PdfArray asIs = props != null ? props.getArray(PdfName.RB_GROUPS) : null;
        props = new NodeKey();
        if (asIs != null)
            props.put(PdfName.RB_GROUPS, asIs);

        // set up default layout configuration

        // Name

        props.put(PdfName.NAME, new PdfString(generateConfigName(), "UnicodeBig"));

        ((NodeKey) getPdfObject()).put(OCProperties_OCPropertiesEntry, props);

        // Order
        // reproducing structure with OCG included

        List order = new ArrayList(layers);
        // Keeps only the root nodes, because collectOrderRefs writes children through their
        // parents. The i-- makes up for the shift that remove causes.
        for (int i = 0; i < order.size(); i++) {
            LayerNode layer = (LayerNode) order.get(i);
            if (layer.getParent() != null) {
                order.remove(layer);
                i--;
            }
        }

        PdfArray orderArray = new PdfArray();
        for (Iterator it = order.iterator(); it.hasNext(); ) {
            LayerNode layer = (LayerNode) it.next();
            collectOrderRefs(orderArray, layer);
        }
        props.put(PdfName.ORDER, orderArray);

        // dealing with OFF group

        PdfArray offs = new PdfArray();
        for (Iterator it = layers.iterator(); it.hasNext();) {
            LayerNode node = (LayerNode) it.next();
            if (node.getTitle() == null && !node.isInitiallyOn()) {
                offs.append(node.getReference());
            }
        }
        if (offs.size() > 0)
            props.put(PdfName.OFF, offs);
        else
            props.remove(PdfName.OFF);

        // Dealing with Locked group

        PdfArray locked = new PdfArray();
        for (Iterator it = layers.iterator(); it.hasNext();) {
            LayerNode node = (LayerNode) it.next();
            if (node.getTitle() == null && node.isLocked()) {
                locked.append(node.getReference());
            }
        }
        if (locked.size() > 0)
            props.put(PdfName.LOCKED, locked);
        else
            props.remove(PdfName.LOCKED);

        // start the usage application array afresh
        props.remove(PdfName.USAGE_APPLICATIONS);

        // Usage application array

        PdfName OCProperties_CEntry = PdfName.VIEW;
        PdfName Usage_EEntry = PdfName.ZOOM;
        // Adds up to four entries, in this order: View/Zoom, View/View, Print/Print and
        // Export/Export. Each appears only if some layer qualifies.
        addUsageEntry(OCProperties_CEntry, Usage_EEntry);

        addUsageEntry(OCProperties_CEntry, OCProperties_CEntry);

        PdfName OCProperties_HEntry = PdfName.PRINT;
        addUsageEntry(OCProperties_HEntry, OCProperties_HEntry);

        PdfName OCProperties_BEntry = PdfName.EXPORT;
        addUsageEntry(OCProperties_BEntry, OCProperties_BEntry);

        return getPdfObject();
    }

    protected PdfDocument getDocument() {
        // Reaches the document through the dictionary's reference, so the dictionary has to be
        // indirect.
        return (PdfDocument) ((NodeKey) getPdfObject()).getReference().getDocument();
    }

    public LayerConfigBuilder(PdfDocument document) {
        // A new dictionary has no OCGS, so the builder starts with no layers.
        this((NodeKey) new NodeKey().makeIndirect(document));
    }
}
