/*
 * Keeps a two-way binding between arbitrary objects and tree nodes that a TreeHost creates. attach
 * makes a node and records it in both maps. show asks the host to reveal the bound node. detach
 * and clear drop bindings and collapse the node's subtree when its parent is expanded. That
 * collapse stops at any descendant whose key still has a bound object.
 */
package app.tree;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.treemodel.TreeItem;
import app.treemodel.TreeNode;
import app.treekey.NodeKey;

public class TreeAttachments {

    /**
     * Maps each associated object to its node; lookups use the object's equals and hashCode.
     */
    private Map nodesByObject = new HashMap();

    /**
     * Maps each node key back to its object. detachChildren checks it so that nodes still bound
     * are left expanded.
     */
    private Map objectsByKey = new HashMap();

    TreeAttachments() {
    }

    // Collapses the node and its child nodes, unless an object is still bound to the node.
    private void detachChildren(TreeNode node) {
        if (objectsByKey.containsKey(node.getKey())) {
            return;
        }

        // Recurses depth first, so descendants collapse before their ancestor; a bound descendant
        // ends the recursion on its own branch only.
        for (TreeItem p : (List<TreeItem>) node.getChildren()) {
            if (p instanceof TreeNode) {
                detachChildren((TreeNode) p);
            }
        }

        node.collapse();
    }

    private void detachNode(TreeNode node) {
        if (node != null) {
            // The key is removed first so that detachChildren's bound-key check does not stop at
            // this node itself.
            objectsByKey.remove(node.getKey());
            TreeItem super_slot = node.getParent();
            if ((super_slot instanceof TreeNode) &&
                ((TreeNode) super_slot).isExpanded()) {
                detachChildren(node);
            }
        }
    }

    /**
     * Rejects null objects. It returns the result of putBinding: the object previously stored
     * under the new node's key, or null.
     */
    public Object attach(TreeHost host, Object associatedObject) {
        if (associatedObject == null) {
            throw new IllegalArgumentException("Passed associated object " +
                                               "can not be null.");
        }
        TreeNode node = host.createNode();
        return putBinding(associatedObject, node);
    }

    Object getObject(NodeKey key) {
        return objectsByKey.get(key);
    }

    public boolean containsObject(Object associatedObject) {
        if (associatedObject == null) {
            throw new IllegalArgumentException("Passed associated object " +
                                               "can not be null.");
        }
        return nodesByObject.containsKey(associatedObject);
    }

    /**
     * Each node is detached, which removes its key from objectsByKey; only the object map is
     * cleared in bulk afterwards.
     */
    public void clear() {
        Collection values = nodesByObject.values();
        for (Iterator iter = values.iterator(); iter.hasNext();) {
            TreeNode node = (TreeNode) iter.next();
            detachNode(node);
        }
        nodesByObject.clear();
    }

    public boolean detach(Object associatedObject) {
        boolean result = false;
        if (associatedObject != null) {
            // A null object or one that was never attached returns false without throwing. It
            // returns true only when a node was actually bound.
            TreeNode node = (TreeNode) nodesByObject.remove(associatedObject);
            detachNode(node);
            result = node != null;
        }
        return result;
    }

    /**
     * Records both directions of the binding and returns the previous object stored under the
     * node's key, or null.
     */
    Object putBinding(Object associatedObject, TreeNode node) {
        nodesByObject.put(associatedObject, node);
        return objectsByKey.put(node.getKey(), associatedObject);
    }


    /**
     * Returns false for null or unknown objects, and returns true after the host has been asked to
     * reveal the node.
     */
    public boolean show(TreeHost host, Object associatedObject) {
        if (associatedObject == null) {
            return false;
        }
        TreeNode node = (TreeNode) nodesByObject.get(associatedObject);
        if (node != null) {
            host.revealNode(node);
            return true;
        }
        return false;
    }
}
