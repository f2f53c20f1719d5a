#!/usr/bin/env python3
"""Merges library manifests into the app manifest (aapt v1 does not merge them).

usage: merge-manifests.py <framework-res.apk> <app package> <app manifest> <output> <aar manifest>...
Copies every library's <uses-permission>/<permission> and its <application> children (providers, services,
receivers, activities, meta-data such as com.google.android.gms.version, Firebase registrars of
ComponentDiscoveryService, PicassoProvider...) into the app manifest:
  * ${applicationId} -> the app package; relative class names (.Foo) resolved against the library package
  * entries with the same android:name are merged into one (children joined, duplicates by name skipped);
    the app's own entries win
  * tools:* attributes dropped, tools:node="remove" entries skipped
  * android:* attributes that API 29's framework does not know are dropped (aapt v1 rejects them)
"""
import re
import subprocess
import sys
from xml.dom import minidom

FRAMEWORK, APP_PKG, APP_MANIFEST, OUT = sys.argv[1:5]
LIBS = sys.argv[5:]
A = "http://schemas.android.com/apk/res/android"
TOOLS = "http://schemas.android.com/tools"

out = subprocess.run(["aapt", "dump", "resources", FRAMEWORK], capture_output=True, text=True).stdout
FW_ATTRS = {m.group(1) for m in re.finditer(r"spec resource 0x[0-9a-f]+ android:attr/(\w+): flags=0x([0-9a-f]+)", out)
            if int(m.group(2), 16) & 0x40000000}
COMPONENTS = ("activity", "activity-alias", "service", "receiver", "provider")


def elements(node, tag=None):
    return [c for c in node.childNodes if c.nodeType == c.ELEMENT_NODE and (tag is None or c.tagName == tag)]


def clean(el, lib_pkg):
    """Drops tools:* and unknown android:* attributes, fills placeholders, resolves .Relative names."""
    for e in [el] + list(el.getElementsByTagName("*")):
        for i in reversed(range(e.attributes.length)):
            a = e.attributes.item(i)
            if a.namespaceURI == TOOLS or a.name.startswith("tools:") or a.name == "xmlns:tools":
                e.removeAttribute(a.name)
                continue
            if a.name.startswith("android:") and a.name[8:] not in FW_ATTRS:
                e.removeAttribute(a.name)
                continue
            v = a.value.replace("${applicationId}", APP_PKG)
            if a.name in ("android:name", "android:targetActivity") and v.startswith(".") and e.tagName in COMPONENTS + ("application",):
                v = lib_pkg + v
            if v != a.value:
                e.setAttribute(a.name, v)
    return el


def key(el):
    return (el.tagName, el.getAttributeNS(A, "name") or el.getAttribute("android:name"))


def is_removed(el):
    return el.getAttribute("tools:node") in ("remove", "removeAll")


app = minidom.parse(APP_MANIFEST)
manifest = app.documentElement
app_pkg = manifest.getAttribute("package") or APP_PKG
apps = elements(manifest, "application")
if apps:
    application = apps[0]
else:
    application = app.createElement("application")
    manifest.appendChild(application)
clean(manifest, app_pkg)

existing = {key(e): e for e in elements(application)}
perms = {key(e) for e in elements(manifest) if e.tagName in ("uses-permission", "permission", "uses-permission-sdk-23")}
added = 0
for path in LIBS:
    lib = minidom.parse(path).documentElement
    lib_pkg = lib.getAttribute("package")
    for e in elements(lib):
        if e.tagName in ("uses-permission", "permission", "uses-permission-sdk-23") and not is_removed(e):
            k = key(e)
            if k not in perms:
                perms.add(k)
                manifest.insertBefore(clean(app.importNode(e, True), lib_pkg), application)
    for la in elements(lib, "application"):
        for e in elements(la):
            if is_removed(e):
                continue
            e = clean(app.importNode(e, True), lib_pkg)
            k = key(e)
            if k in existing:
                # same component in several libraries (e.g. ComponentDiscoveryService, InitializationProvider):
                # join their children (meta-data registrars), skipping duplicates
                target = existing[k]
                have = {key(c) for c in elements(target)}
                for c in elements(e):
                    if key(c) not in have or c.tagName == "intent-filter":
                        target.appendChild(c)
                        have.add(key(c))
                continue
            application.appendChild(e)
            existing[k] = e
            added += 1

with open(OUT, "w", encoding="utf-8") as f:
    f.write(app.toxml(encoding="utf-8").decode("utf-8"))
print("[android-prep] merge-manifests: %d library manifests, %d application entries added, %d permissions"
      % (len(LIBS), added, len(perms)))
