#!/usr/bin/env python3
"""Rewrites the res/ folders of unpacked AARs so that Debian's aapt v1 (framework API 29) accepts them.

usage: sanitize-res.py <framework-res.apk> <dir holding one folder per unpacked AAR>
For every <aar>/res it writes <aar>/res-v1 (the original stays untouched). Rewrites:
  * <id name="x"/>                          -> <item type="id" name="x"/>            (aapt2-only tag)
  * <attr name="android:x" format=".."/> in a declare-styleable -> format dropped
  * <attr name="android:x"/> for attrs API 29 lacks (android:lStar) -> <attr name="android_x"/> plus a local
    attr definition, so R.styleable.<Styleable>_android_x still exists for the library code
  * <macro> (aapt2) expanded where referenced (@macro/x) and dropped
  * <dimen>30%</dimen>                      -> <item type="dimen" format="fraction">30%</item>
  * @id/x outside values                    -> @+id/x                              (forward references)
  * resource folders qualified -v30 and up are dropped
  * android:x attributes / style items for attrs API 29 lacks, and values naming framework resources
    API 29 lacks (@android:color/system_accent1_100 ...) are removed
"""
import os
import re
import shutil
import subprocess
import sys
from xml.dom import minidom

FRAMEWORK, AAR_ROOT = sys.argv[1], sys.argv[2]
ANDROID_NS = "http://schemas.android.com/apk/res/android"
MAX_API = 29


def framework_public():
    out = subprocess.run(["aapt", "dump", "resources", FRAMEWORK], capture_output=True, text=True).stdout
    names = set()
    for m in re.finditer(r"spec resource 0x[0-9a-f]+ android:(\w+)/(\S+): flags=0x([0-9a-f]+)", out):
        if int(m.group(3), 16) & 0x40000000:
            names.add(m.group(1) + "/" + m.group(2))
    return names


FW = framework_public()
FW_ATTRS = {n.split("/", 1)[1] for n in FW if n.startswith("attr/")}
REF = re.compile(r"([@?])(\*?)android:(?:(\w+)/)?([\w.]+)")


def missing_fw_ref(value):
    """True when value names a framework resource that API 29's framework-res does not have (public)."""
    if not value:
        return False
    for m in REF.finditer(value):
        sigil, private, typ, name = m.groups()
        if private:
            continue
        if typ is None:
            typ = "attr" if sigil == "?" else None
            if typ is None:
                continue
        if typ == "id" and "+" in value:
            continue
        if typ + "/" + name not in FW:
            return True
    return False


def api_of(folder):
    for q in folder.split("-")[1:]:
        m = re.fullmatch(r"v(\d+)", q)
        if m:
            return int(m.group(1))
    return 0


def collect_macros(res_dirs):
    macros = {}
    for res in res_dirs:
        for folder in os.listdir(res):
            if not folder.startswith("values"):
                continue
            for fn in os.listdir(os.path.join(res, folder)):
                p = os.path.join(res, folder, fn)
                if fn.endswith(".xml"):
                    with open(p, encoding="utf-8") as f:
                        t = f.read()
                    for m in re.finditer(r'<macro\s+name="([^"]+)"\s*>(.*?)</macro>', t, re.S):
                        macros[m.group(1)] = m.group(2).strip()
    return macros


def expand_macros(value, macros):
    for _ in range(5):
        new = re.sub(r"@macro/([\w.]+)", lambda m: macros.get(m.group(1), m.group(0)), value)
        if new == value:
            break
        value = new
    return value


def text_of(el):
    return "".join(n.data for n in el.childNodes if n.nodeType in (n.TEXT_NODE, n.CDATA_SECTION_NODE))


def rename(el, tag):
    el.tagName = el.nodeName = tag


class Stats:
    files = 0
    dropped_dirs = 0


local_attrs_defined = set()


def fix_values(doc, macros):
    root = doc.documentElement
    changed = False
    new_local_attrs = []
    for el in list(root.childNodes):
        if el.nodeType != el.ELEMENT_NODE:
            continue
        tag = el.tagName
        if tag == "macro":
            root.removeChild(el)
            changed = True
            continue
        if tag == "id":
            rename(el, "item")
            el.setAttribute("type", "id")
            changed = True
        elif tag == "dimen" and text_of(el).strip().endswith("%"):
            rename(el, "item")
            el.setAttribute("type", "dimen")
            el.setAttribute("format", "fraction")
            changed = True
        elif tag == "declare-styleable":
            for a in list(el.getElementsByTagName("attr")):
                name = a.getAttribute("name")
                if name.startswith("android:"):
                    if a.hasAttribute("format"):
                        a.removeAttribute("format")
                        changed = True
                    short = name.split(":", 1)[1]
                    if short not in FW_ATTRS:
                        a.setAttribute("name", "android_" + short)
                        if "android_" + short not in local_attrs_defined:
                            local_attrs_defined.add("android_" + short)
                            new_local_attrs.append("android_" + short)
                        changed = True
        elif tag == "style":
            parent = el.getAttribute("parent")
            if parent.startswith("android:"):
                parent = "@android:style/" + parent[len("android:"):]
            if parent.startswith("@") and missing_fw_ref(parent):
                el.removeAttribute("parent")
                changed = True
            for item in list(el.getElementsByTagName("item")):
                iname = item.getAttribute("name")
                val = text_of(item)
                if (iname.startswith("android:") and iname.split(":", 1)[1] not in FW_ATTRS) or missing_fw_ref(val):
                    el.removeChild(item)
                    changed = True
        # values naming framework resources API 29 lacks
        if tag not in ("style", "declare-styleable") and el.parentNode is root:
            if missing_fw_ref(text_of(el)):
                root.removeChild(el)
                changed = True
                continue
        # macro references in text
        for n in el.getElementsByTagName("*") + [el]:
            for c in n.childNodes:
                if c.nodeType == c.TEXT_NODE and "@macro/" in c.data:
                    c.data = expand_macros(c.data, macros)
                    changed = True
    for name in new_local_attrs:
        a = doc.createElement("attr")
        a.setAttribute("name", name)
        a.setAttribute("format", "reference|string|integer|float|boolean|color|dimension|fraction")
        root.appendChild(a)
    return changed


def fix_other(doc, macros):
    changed = False
    for el in doc.getElementsByTagName("*"):
        for i in reversed(range(el.attributes.length)):
            attr = el.attributes.item(i)
            name, value = attr.name, attr.value
            if attr.namespaceURI == ANDROID_NS or name.startswith("android:"):
                local = name.split(":", 1)[1]
                if local not in FW_ATTRS:
                    el.removeAttribute(name)
                    changed = True
                    continue
            if "@macro/" in value:
                value = expand_macros(value, macros)
            if value.startswith("@id/"):
                value = "@+id/" + value[4:]
            if missing_fw_ref(value):
                el.removeAttribute(name)
                changed = True
                continue
            if value != attr.value:
                el.setAttribute(name, value)
                changed = True
    return changed


def process(aar_dir, macros):
    src = os.path.join(aar_dir, "res")
    dst = os.path.join(aar_dir, "res-v1")
    if os.path.isdir(dst):
        shutil.rmtree(dst)
    n = 0
    for folder in sorted(os.listdir(src)):
        sdir = os.path.join(src, folder)
        if not os.path.isdir(sdir):
            continue
        if api_of(folder) > MAX_API:
            Stats.dropped_dirs += 1
            continue
        ddir = os.path.join(dst, folder)
        os.makedirs(ddir, exist_ok=True)
        is_values = folder.startswith("values")
        for fn in os.listdir(sdir):
            sp, dp = os.path.join(sdir, fn), os.path.join(ddir, fn)
            if not fn.endswith(".xml"):
                shutil.copyfile(sp, dp)
                continue
            with open(sp, "rb") as f:
                raw = f.read()
            try:
                doc = minidom.parseString(raw)
            except Exception:
                shutil.copyfile(sp, dp)
                continue
            changed = fix_values(doc, macros) if is_values else fix_other(doc, macros)
            if changed:
                n += 1
                with open(dp, "w", encoding="utf-8") as f:
                    f.write(doc.toxml(encoding="utf-8").decode("utf-8"))
            else:
                shutil.copyfile(sp, dp)
    return n


def main():
    aars = sorted(os.path.join(AAR_ROOT, d) for d in os.listdir(AAR_ROOT)
                  if os.path.isdir(os.path.join(AAR_ROOT, d, "res")))
    macros = collect_macros([os.path.join(a, "res") for a in aars])
    total = 0
    for a in aars:
        n = process(a, macros)
        total += n
    print("[android-prep] sanitize-res: %d AAR res folders, %d files rewritten, %d -v30+ folders dropped, %d macros"
          % (len(aars), total, Stats.dropped_dirs, len(macros)))


main()
