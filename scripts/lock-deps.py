#!/usr/bin/env python3
"""Flatten the dependency graph of deps/seed-pom.xml into pom.xml (between the LOCK markers).

Why: Google-published POMs often reference AAR-only artifacts without <type>aar</type>, so Maven
looks for a .jar that does not exist; and Maven resolves conflicts "nearest wins" where Gradle takes
the highest version. So every artifact of the graph is declared directly, at the highest version
seen anywhere in the graph, typed aar when its POM says <packaging>aar</packaging>, and with a
wildcard exclusion so that Maven resolves nothing transitively.
"""
import os, re, subprocess, sys, xml.etree.ElementTree as ET
base = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
repo = os.path.expanduser('~/.m2/repository')
tree = os.path.join(base, 'target', 'seed-tree.txt')
os.makedirs(os.path.dirname(tree), exist_ok=True)
subprocess.run(['mvn', '-q', '-f', os.path.join(base, 'deps/seed-pom.xml'),
                'org.apache.maven.plugins:maven-dependency-plugin:3.6.1:tree',
                '-Dverbose', '-DoutputFile=' + tree], check=True)

def vkey(v):
    out = []
    for part in re.split(r'[.\-]', v):
        if part.isdigit(): out.append((2, int(part), ''))
        else:
            q = part.lower()
            rank = 0 if re.match(r'(alpha|beta|rc|m|dev|eap)', q) else 1
            out.append((rank, 0, q))
    out.append((1.5, 0, ''))  # release > same version with qualifier
    return out

coord = re.compile(r'([\w.\-]+):([\w.\-]+):(jar|aar|pom|bundle):(?:[\w.\-]+:)?([\w.\-]+):(compile|runtime|provided|test|system)')
best, scopes, order = {}, {}, []
for line in open(tree):
    for g, a, t, v, s in coord.findall(line):
        if (g, a) == ('nl.selvilin', 'selvilin-deps-seed'): continue
        k = (g, a)
        if k not in best: order.append(k); best[k] = v
        elif vkey(v) > vkey(best[k]): best[k] = v
        scopes.setdefault(k, set()).add(s)

# pins from the seed's <dependencyManagement> win over "highest"
seed_txt = open(os.path.join(base, 'deps/seed-pom.xml')).read()
props = dict(re.findall(r'<([\w.\-]+)>([^<$]*)</\1>', seed_txt.split('</properties>')[0]))
dm = seed_txt.split('<dependencyManagement>')[-1].split('</dependencyManagement>')[0] if '<dependencyManagement>' in seed_txt else ''
for g, a, v in re.findall(r'<groupId>([^<]+)</groupId>\s*<artifactId>([^<]+)</artifactId>\s*<version>([^<]+)</version>', dm):
    v = re.sub(r'\$\{([^}]+)\}', lambda m: props[m.group(1)], v)
    if (g, a) in best: best[(g, a)] = v

def packaging(g, a, v):
    pom = os.path.join(repo, *g.split('.'), a, v, f'{a}-{v}.pom')
    try:
        txt = open(pom, encoding='utf-8').read()
    except FileNotFoundError:
        subprocess.run(['mvn', '-q', 'dependency:get', f'-Dartifact={g}:{a}:{v}:pom', '-Dtransitive=false'], check=True)
        txt = open(pom, encoding='utf-8').read()
    m = re.search(r'<packaging>\s*([\w]+)\s*</packaging>', txt)
    return m.group(1) if m else 'jar'

lines = []
for k in order:
    g, a = k; v = best[k]; s = scopes[k]
    pk = packaging(g, a, v)
    if pk == 'pom': continue
    typ = '<type>aar</type>' if pk == 'aar' else ''
    scope = 'provided' if s == {'provided'} else 'test' if s <= {'test'} else None
    sc = f'<scope>{scope}</scope>' if scope else ''
    lines.append(f'    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>{typ}{sc}'
                 f'<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>')
pomf = os.path.join(base, 'pom.xml'); p = open(pomf).read()
p = re.sub(r'(<!-- LOCK BEGIN[^\n]*\n).*?([ \t]*<!-- LOCK END)', lambda m: m.group(1) + '\n'.join(lines) + '\n' + m.group(2), p, flags=re.S)
open(pomf, 'w').write(p)
print(f'locked {len(lines)} artifacts into pom.xml')
