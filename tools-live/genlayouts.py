#!/usr/bin/env python3
"""Writes this area's layouts from a compact spec: name -> (root, children).
A child is 'id:Type' ; Type shorthands below ; a child line starting with '>' nests under the previous
container child (one level). root 'merge' writes a <merge>."""
import os, sys
T = dict(TV='TextView', IV='ImageView', RL='RelativeLayout', LL='LinearLayout', V='View', ET='EditText',
         B='Button', LV='ListView', GV='GridView', FL='FrameLayout', SB='SeekBar',
         PTR='com.zenroro.club.base.ui.view.PullToRefreshView', VP='android.support.v4.view.ViewPager',
         PP='com.zenroro.club.base.ui.view.PagePoint', HVP='com.zenroro.club.base.ui.view.HorizontalViewPager',
         RIV='com.zenroro.club.base.ui.view.RoundImageView', DVP='com.zenroro.club.base.ui.view.DirectionalViewPager',
         RV='android.support.v7.widget.RecyclerView', COC='org.cocos2dx.lib.Cocos2dxGLSurfaceView',
         VV='com.zalrador.aka.ffmpeg.VideoView', GLS='android.opengl.GLSurfaceView', WV='WebView')
LV_ = 'com.zenroro.club.live.view.'
CONTAINERS = {'RelativeLayout', 'LinearLayout', 'FrameLayout'}
WORDS = {'B': '发送'}

def tag(t):
    if t.startswith('.'): return LV_ + t[1:]
    return T.get(t, t)

def view(idt, indent, children=None, vertical=True):
    vid, t = idt.split(':', 1)
    name = tag(t)
    attrs = []
    if vid: attrs.append('android:id="@+id/%s"' % vid)
    w = 'match_parent' if name in CONTAINERS or 'List' in name or 'Grid' in name or 'Pager' in name or 'PullToRefresh' in name or 'WebView' in name or 'Surface' in name or name.endswith('VideoView') else 'wrap_content'
    h = 'wrap_content'
    if name.endswith('ListView') or name.endswith('GridView') or 'Pager' in name or 'PullToRefresh' in name or 'WebView' in name or 'Surface' in name or name.endswith('VideoView'): h = 'match_parent'
    attrs.append('android:layout_width="%s"' % w)
    attrs.append('android:layout_height="%s"' % h)
    if name == 'LinearLayout' or name.endswith('PullToRefreshView'): attrs.append('android:orientation="%s"' % ('vertical' if vertical else 'horizontal'))
    if t in WORDS: attrs.append('android:text="%s"' % WORDS[t])
    if name == 'TextView' and vid: attrs.append('android:text=""')
    pad = ' ' * indent
    if children:
        s = pad + '<%s %s>\n' % (name, ' '.join(attrs))
        for c in children: s += view(c, indent + 4)
        return s + pad + '</%s>\n' % name
    return pad + '<%s %s />\n' % (name, ' '.join(attrs))

def layout(root, items):
    # items: list of 'id:Type' or ('id:Type', [children])
    rootname = 'merge' if root == 'merge' else tag(root.split(':', 1)[1] if ':' in root else root)
    rid = root.split(':', 1)[0] if ':' in root else ''
    attrs = ['xmlns:android="http://schemas.android.com/apk/res/android"']
    if rid: attrs.append('android:id="@+id/%s"' % rid)
    if rootname != 'merge':
        attrs += ['android:layout_width="match_parent"', 'android:layout_height="match_parent"']
        if rootname == 'LinearLayout' or rootname.endswith('PullToRefreshView'): attrs.append('android:orientation="vertical"')
    s = '<?xml version="1.0" encoding="utf-8"?>\n<%s %s>\n' % (rootname, '\n    '.join(attrs))
    for it in items:
        if isinstance(it, tuple): s += nested(it, 4)
        else: s += view(it, 4)
    return s + '</%s>\n' % rootname

def nested(it, indent):
    head, kids = it
    vid, t = head.split(':', 1)
    name = tag(t)
    pad = ' ' * indent
    attrs = ['android:layout_width="match_parent"', 'android:layout_height="%s"' % ('match_parent' if 'PullToRefresh' in name else 'wrap_content')]
    if vid: attrs.insert(0, 'android:id="@+id/%s"' % vid)
    if name == 'LinearLayout' or 'PullToRefresh' in name: attrs.append('android:orientation="vertical"')
    s = pad + '<%s %s>\n' % (name, ' '.join(attrs))
    for k in kids:
        s += nested(k, indent + 4) if isinstance(k, tuple) else view(k, indent + 4)
    return s + pad + '</%s>\n' % name

def write(d, specs):
    os.makedirs(d, exist_ok=True)
    for name, (root, items) in specs.items():
        open(os.path.join(d, name + '.xml'), 'w').write(layout(root, items))
