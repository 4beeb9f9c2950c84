// Run by gmavenplus at generate-sources (see pom.xml). Maven has no Android plug-in here, so this:
// 1. unzips every resolved AAR once under target/aar/ and puts its jars on the class paths;
// 2. copies src/main/java to target/src-main, leaving out the files listed in README.md
//    between "<!-- out-of-build -->" and "<!-- /out-of-build -->" (the one list both compilers honour);
// 3. runs aapt on src/main/res and the AARs' res/: resources.ap_ and R for the app's packages and each AAR;
// 4. writes Robolectric's test_config.properties.
import org.apache.maven.model.Dependency

def base = project.basedir
def target = new File(project.build.directory)
def aarRoot = new File(target, 'aar')
aarRoot.mkdirs()

// 1. AARs
def resDirs = []
def aarPackages = [:]
project.artifacts.findAll { it.type == 'aar' && it.file != null }.sort { it.id }.each { a ->
    def dir = new File(aarRoot, "${a.groupId}-${a.artifactId}-${a.version}")
    if (!new File(dir, '.done').exists()) {
        dir.deleteDir()
        new java.util.zip.ZipFile(a.file).withCloseable { z ->
            z.entries().each { e ->
                def f = new File(dir, e.name)
                if (e.directory) { f.mkdirs(); return }
                f.parentFile.mkdirs()
                f.bytes = z.getInputStream(e).bytes
            }
        }
        // aapt v1 reads neither <id name=".."/> nor format= on android: attributes
        if (new File(dir, 'res').isDirectory()) new File(dir, 'res').eachFileRecurse { f ->
            if (f.name.endsWith('.xml') && f.parentFile.name.startsWith('values')) {
                def t = f.getText('UTF-8')
                def u = t.replaceAll(/<id name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
                         .replaceAll(/(<attr name="android:[^"]+")\s+format="[^"]*"/, '$1')
                         .replaceAll(/<attr format="[^"]*"\s+(name="android:)/, '<attr $1')
                if (u != t) f.write(u, 'UTF-8')
            }
        }
        new File(dir, '.done').text = ''
    }
    def jars = []
    if (new File(dir, 'classes.jar').exists()) jars << new File(dir, 'classes.jar')
    if (new File(dir, 'libs').isDirectory()) new File(dir, 'libs').eachFileMatch(~/.*\.jar/) { jars << it }
    jars.eachWithIndex { jar, i ->
        def d = new Dependency()
        d.groupId = a.groupId
        d.artifactId = a.artifactId + '-aar' + (i ? "-$i" : '')
        d.version = a.version
        d.scope = 'system'
        d.systemPath = jar.absolutePath
        project.model.addDependency(d)
    }
    def res = new File(dir, 'res')
    if (res.isDirectory() && res.list().length > 0) resDirs << res
    def manifest = new File(dir, 'AndroidManifest.xml')
    if (manifest.exists() && new File(dir, 'R.txt').exists()) {
        def pkg = (manifest.text =~ /package="([^"]+)"/)[0][1]
        aarPackages[pkg] = new File(dir, 'R.txt')
    }
}
project.dependencyArtifacts = null
project.resolvedArtifacts = null

// 2. sources
def readme = new File(base, 'README.md')
def out = [] as Set
if (readme.exists()) {
    def m = readme.text =~ /(?s)<!-- out-of-build -->(.*?)<!-- \/out-of-build -->/
    if (m.find()) m.group(1).eachLine { l ->
        def p = (l =~ /`(src\/main\/java\/[^`]+)`/)
        if (p.find()) out << p.group(1)
    }
}
def srcIn = new File(base, 'src/main/java')
def srcOut = new File(target, 'src-main')
srcOut.deleteDir()
srcIn.eachFileRecurse(groovy.io.FileType.FILES) { f ->
    def rel = 'src/main/java/' + srcIn.toPath().relativize(f.toPath()).toString().replace('\\', '/')
    if (out.contains(rel) || out.any { it.endsWith('/') && rel.startsWith(it) }) return
    def t = new File(srcOut, rel.substring('src/main/java/'.length()))
    t.parentFile.mkdirs()
    t.bytes = f.bytes
}

// 3. aapt
def rOut = new File(target, 'generated-sources/r')
rOut.deleteDir()
rOut.mkdirs()
def symbols = new File(target, 'aapt-symbols')
symbols.mkdirs()
def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', new File(base, 'src/main/AndroidManifest.xml').path,
           '-I', '/usr/share/android-framework-res/framework-res.apk',
           '-S', new File(base, 'src/main/res').path]
resDirs.each { cmd += ['-S', it.path] }
def assets = new File(base, 'src/main/assets')
if (assets.isDirectory()) cmd += ['-A', assets.path]
cmd += ['-J', rOut.path, '-F', new File(target, 'resources.ap_').path, '--output-text-symbols', symbols.path,
        '--extra-packages', 'com.ralnoren.khbnew:com.fenronix.khbuilib:com.fenronix.media:com.quanotor.author:org.litepal']
def proc = cmd.execute()
def err = new StringBuffer()
proc.consumeProcessOutput(new StringBuffer(), err)
if (proc.waitFor() != 0) throw new RuntimeException('aapt failed:\n' + err)

// R of each AAR package, with the values aapt gave the app
def values = [:]
new File(symbols, 'R.txt').eachLine { l ->
    def m = l =~ /^(int(?:\[\])?) (\w+) (\w+) (.*)$/
    if (m.find()) values["${m.group(2)} ${m.group(3)}"] = [m.group(1), m.group(4)]
}
aarPackages.each { pkg, rtxt ->
    def byType = new TreeMap()
    rtxt.eachLine { l ->
        def m = l =~ /^(int(?:\[\])?) (\w+) (\w+) /
        if (m.find() && values["${m.group(2)} ${m.group(3)}"]) {
            byType.computeIfAbsent(m.group(2)) { new TreeSet() } << m.group(3)
        }
    }
    def sb = new StringBuilder("package $pkg;\n\npublic final class R {\n")
    byType.each { type, names ->
        sb << "  public static final class $type {\n"
        names.each { n ->
            def v = values["$type $n"]
            sb << (v[0] == 'int[]' ? "    public static final int[] $n = ${v[1]};\n" : "    public static final int $n = ${v[1]};\n")
        }
        sb << "  }\n"
    }
    sb << "}\n"
    def f = new File(rOut, pkg.replace('.', '/') + '/R.java')
    f.parentFile.mkdirs()
    f.text = sb.toString()
}

// 4. Robolectric
def cfg = new File(target, 'generated-test-resources/com/android/tools/test_config.properties')
cfg.parentFile.mkdirs()
cfg.text = "android_resource_apk=${new File(target, 'resources.ap_').absolutePath}\n" +
        "android_merged_manifest=${new File(base, 'src/main/AndroidManifest.xml').absolutePath}\n" +
        "android_custom_package=com.ralnoren.khbkly\n"
