#!/usr/bin/env python3
"""Rewrites an unpacked AAR's res folder into the syntax that Debian's aapt 10 reads."""
import os
import re
import sys

res = sys.argv[1]
files = [os.path.join(d, f) for d, _, fs in os.walk(res) for f in fs if f.endswith('.xml')]
macros = {}
for path in files:
    if '/values' in path:
        text = open(path, encoding='utf-8').read()
        for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text):
            macros[name] = value.strip()


def styleable(m):
    body = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r'\1', m.group(0))
    body = re.sub(r'<attr format="[^"]*" (name="android:[^"]+")', r'<attr \1', body)
    return body.replace('<attr name="android:lStar"/>', '<attr name="android_lStar" format="float"/>')


for path in files:
    text = original = open(path, encoding='utf-8').read()
    text = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), m.group(0)), text)
    if '/values' in path.replace(res, ''):
        text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', text)
        text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
        text = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
        text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>',
                      r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
        text = re.sub(r'<declare-styleable[^>]*>.*?</declare-styleable>', styleable, text, flags=re.S)
    else:
        text = text.replace('="@id/', '="@+id/')
        text = re.sub(r'\s+android:lStar="[^"]*"', '', text)
    if text != original:
        open(path, 'w', encoding='utf-8').write(text)
