#!/usr/bin/env python3
"""Small solid-colour PNG placeholders: png.py DIR name..."""
import sys, zlib, struct, hashlib, os
def png(path, rgb, w=8, h=8):
    raw = b''.join(b'\x00' + bytes(rgb) * w for _ in range(h))
    def chunk(t, d): return struct.pack('>I', len(d)) + t + d + struct.pack('>I', zlib.crc32(t + d) & 0xffffffff)
    data = b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', w, h, 8, 2, 0, 0, 0)) + chunk(b'IDAT', zlib.compress(raw)) + chunk(b'IEND', b'')
    open(path, 'wb').write(data)
d = sys.argv[1]; os.makedirs(d, exist_ok=True)
for n in sys.argv[2:]:
    p = os.path.join(d, n + '.png')
    if not os.path.exists(p):
        png(p, hashlib.md5(n.encode()).digest()[:3])
