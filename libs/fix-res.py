#!/usr/bin/env python3
"""Rewrites the AARs' resources into a form Debian's aapt reads: <id name=".."/> becomes
<item type="id" name=".."/>, an attr listed twice in one declare-styleable is kept once, a
platform attr gets no format of its own, and a layout's @id/ may name an id declared below it."""
import glob, re, sys

for path in glob.glob(sys.argv[1] + "/*/res/values*/*.xml"):
    text = open(path, encoding="utf-8").read()
    fixed = re.sub(r"<id name=", '<item type="id" name=', text)
    fixed = re.sub(r'<attr format="[^"]*" name="android:', '<attr name="android:', fixed)

    def dedupe(match):
        seen = set()
        def keep(attr):
            name = re.match(r'<attr name="([^"]+)"', attr.group(0)).group(1)
            if name in seen:
                return ""
            seen.add(name)
            return attr.group(0)
        return re.sub(r'<attr name="[^"]+"(?:\s*/>|[^/]*?>.*?</attr>)', keep, match.group(0), flags=re.S)

    fixed = re.sub(r"<declare-styleable.*?</declare-styleable>", dedupe, fixed, flags=re.S)
    if fixed != text:
        open(path, "w", encoding="utf-8").write(fixed)

for path in glob.glob(sys.argv[1] + "/*/res/layout*/*.xml"):
    text = open(path, encoding="utf-8").read()
    if '"@id/' in text:
        open(path, "w", encoding="utf-8").write(text.replace('"@id/', '"@+id/'))
