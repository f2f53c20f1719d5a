package pdf.layers;

import java.util.ArrayList;
import java.util.List;

import pdf.NodeKey;
import pdf.PdfDocument;
import pdf.PdfName;
import pdf.PdfReference;
import pdf.PdfWrapper;

/**
 * Node that represents Layer in the Layer tree structure.
 */
public class LayerNode extends PdfWrapper {

    /**
     * A null title marks a real layer; only create() sets a title, for a node that just groups
     * other layers. The builder treats title-less nodes as the leaves it writes to OCGS, OFF and
     * LOCKED.
     */
    protected String title;
    protected LayerNode parent;
    protected List children;
    protected boolean initiallyOn = true;
    protected boolean included = true;
    protected boolean locked = false;

    public LayerNode(NodeKey dictionary) {
        super(dictionary);
        initialize();
        PdfWrapper.validate(dictionary);
    }

    /**
     * Creates a node that only carries a title and groups other layers.
     */
    protected static LayerNode create(String title, PdfDocument document) {
        if (title == null)
            throw new IllegalArgumentException("Invalid title argument");

        LayerNode layerNode = new LayerNode(document);
        layerNode.title = title;
        return layerNode;
    }

    @Override
    protected boolean isIndirect() {
        return true;
    }

    public void addChild(LayerNode childLayer) {
        // A node can have only one parent. Adding a node that is already attached anywhere throws,
        // so the same node can never sit under two parents.
        if (childLayer.parent != null)
            throw new IllegalArgumentException("Illegal argument: childLayer");

        childLayer.parent = this;
        if (children == null)
            children = new ArrayList();
        children.add(childLayer);
    }

    public List getChildren() {
        // Returns a copy, so callers cannot change the tree through it. Returns null, not an empty
        // list, when no child was ever added.
        return children == null ? null : new ArrayList(children);
    }

    public PdfReference getReference() {
        return ((NodeKey) getPdfObject()).getReference();
    }

    public LayerNode getParent() {
        return parent;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returns true if layer is locked by default. False by default.
     */
    public boolean isLocked() {
        return locked;
    }

    /**
     * Returns true if layer is initially on. True by default.
     */
    public boolean isInitiallyOn() {
        return initiallyOn;
    }

    /**
     * Returns true if the layer is placed in the order tree.
     */
    public boolean isIncluded() {
        return included;
    }

    /**
     * Even a title-only group node gets its own dictionary with Type set to OCG.
     */
    private LayerNode(PdfDocument document) {
        super(new NodeKey());
        setDocument(document);
        ((NodeKey) getPdfObject()).put(PdfName.TYPE, PdfName.OCG);
    }
}
