#!/usr/bin/env python3
"""Writes src/main/res/values/public.xml: for each resource that src/main/res defines, the number
that the id tables in the code give it (dimen 07, drawable 08, id 09, raw 0f, string 10). aapt
counts an id as defined only in values, so ids that only layouts declare are declared here too."""
import os
import re
import sys

ROOT = os.path.join(os.path.dirname(os.path.abspath(__file__)), '..')
TYPES = {0x07: 'dimen', 0x08: 'drawable', 0x09: 'id', 0x0f: 'raw', 0x10: 'string'}
ASSIGN = re.compile(r'\b([A-Za-z_][A-Za-z0-9_]*)\s*=\s*(0x7f[0-9a-fA-F]{6}|21[0-9]{8})\b')


def table_numbers():
    numbers = {}
    for source in ('src/main/java', 'src/pending/java'):
        for folder, _, files in os.walk(os.path.join(ROOT, source)):
            for name in files:
                if not name.endswith('.java'):
                    continue
                with open(os.path.join(folder, name), encoding='utf-8') as f:
                    for field, value in ASSIGN.findall(f.read()):
                        number = int(value, 0)
                        kind = TYPES.get((number >> 16) & 0xff)
                        if kind and number >> 24 == 0x7f:
                            numbers[(kind, field)] = number
    return numbers


def defined_names():
    res = os.path.join(ROOT, 'src/main/res')
    names = set()
    layout_ids = set()
    for folder, _, files in os.walk(res):
        kind = os.path.basename(folder).split('-')[0]
        for name in files:
            path = os.path.join(folder, name)
            if kind in ('drawable', 'mipmap', 'raw'):
                names.add((kind, name.split('.')[0]))
            if not name.endswith('.xml'):
                continue
            with open(path, encoding='utf-8') as f:
                text = f.read()
            layout_ids.update(('id', n) for n in re.findall(r'@\+id/([A-Za-z0-9_]+)', text))
            if kind == 'values' and name != 'public.xml':
                for tag, attrs in re.findall(r'<(string|dimen|drawable|item)\b([^>]*)>', text):
                    n = re.search(r'name="([^"]+)"', attrs)
                    t = re.search(r'type="([^"]+)"', attrs)
                    if n:
                        names.add((t.group(1) if tag == 'item' and t else tag, n.group(1)))
    return names, layout_ids - names


def main():
    numbers = table_numbers()
    names, layout_ids = defined_names()
    pins = sorted((numbers[key], key) for key in names | layout_ids if key in numbers)
    lines = ['<?xml version="1.0" encoding="utf-8"?>', '<resources>']
    lines += ['    <item type="id" name="%s" />' % n for _, (k, n) in pins if (k, n) in layout_ids]
    lines += ['    <public type="%s" name="%s" id="0x%08x" />' % (k, n, v) for v, (k, n) in pins]
    lines.append('</resources>')
    with open(os.path.join(ROOT, 'src/main/res/values/public.xml'), 'w') as f:
        f.write('\n'.join(lines) + '\n')
    print('%d pins' % len(pins), file=sys.stderr)


if __name__ == '__main__':
    main()
