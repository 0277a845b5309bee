// Unpacks every AAR dependency, puts its classes.jar (+ libs/*.jar) on the classpath by
// extracting it into target/classes (compile/runtime scope) or target/test-classes (test scope),
// then runs Debian's aapt over the app's res/ and every AAR's res/ to produce
// R.java (app package + every library package that has resources) and target/aapt/resources.ap_.
import java.util.zip.ZipFile
import java.util.zip.ZipInputStream

def p = project.properties
File target   = new File(project.build.directory)
File aarRoot  = new File(target, 'aar')
File aaptDir  = new File(target, 'aapt')
File rDir     = new File(p['r.dir'])
String appPkg = p['app.package']
String framework = p['framework.res']

def unzipStream = { InputStream ins, File dest, Closure accept ->
    def zis = new ZipInputStream(ins)
    def e
    while ((e = zis.nextEntry) != null) {
        if (e.directory || !accept(e.name)) continue
        File f = new File(dest, e.name)
        if (!f.canonicalPath.startsWith(dest.canonicalPath)) throw new IllegalStateException("bad entry ${e.name}")
        f.parentFile.mkdirs()
        f.withOutputStream { it << zis }
    }
}
def classEntry = { String n -> !(n == 'META-INF/MANIFEST.MF' || n ==~ /META-INF\/[^\/]+\.(SF|RSA|DSA|EC)/ || n == 'module-info.class' || n.endsWith('/module-info.class')) }

// aapt v1 rejects things aapt2 accepts; patch the unpacked AAR resources in place.
def fixupRes = { File dir ->
    File res = new File(dir, 'res')
    if (!res.isDirectory()) return
    res.eachDirMatch(~/values.*/) { vd ->
        vd.eachFileMatch(~/.*\.xml/) { f ->
            String t = f.getText('UTF-8')
            // <attr name="android:alpha" format="float"/> inside declare-styleable:
            // "Attribute android:alpha has already been defined" (constraintlayout 2.x)
            String n = t.replaceAll(/<attr\b[^>]*>/) { String tag ->
                tag.contains('name="android:') ? tag.replaceAll(/\s+format="[^"]*"/, '') : tag
            }
            if (n != t) { f.setText(n, 'UTF-8'); log.info("aapt fixup: ${f}") }
        }
    }
    // forward references to ids declared later with @+id (material 1.3/1.4 layouts):
    // aapt2 collects ids globally, aapt v1 needs "@+id/" at the first use
    res.eachDirMatch(~/layout.*/) { ld ->
        ld.eachFileMatch(~/.*\.xml/) { f ->
            String t = f.getText('UTF-8'); String n = t.replace('="@id/', '="@+id/')
            if (n != t) f.setText(n, 'UTF-8')
        }
    }
}

// ---- Jetifier: rewrite android.support.* references of pre-AndroidX libraries (what AGP's
// android.enableJetifier=true did). Needs com.android.tools.build.jetifier:jetifier-processor
// on the gmavenplus plugin classpath.
File jetDir = new File(target, 'jetified')
def jetProcessor = null
def usesSupportLib = { File f ->
    def hit = false
    def scan
    scan = { InputStream ins ->
        def zis = new ZipInputStream(ins); def e
        while (!hit && (e = zis.nextEntry) != null) {
            if (e.name.endsWith('.class') || e.name.endsWith('.xml')) {
                def txt = new String(zis.readAllBytes(), 'ISO-8859-1')
                if (txt.contains('android/support/') || txt.contains('android.support.')) hit = true
            } else if (e.name.endsWith('.jar')) {
                scan(new ByteArrayInputStream(zis.readAllBytes()))
            }
        }
    }
    f.withInputStream { scan(it) }
    hit
}
def jetify = { a ->
    File out = new File(jetDir, "${a.groupId}.${a.artifactId}-${a.version}.${a.type == 'aar' ? 'aar' : 'jar'}")
    if (out.exists() && out.lastModified() >= a.file.lastModified()) return out
    if (a.groupId.startsWith('androidx.') || a.groupId == 'com.google.android.material') return null // already AndroidX
    if (!usesSupportLib(a.file)) return null
    if (jetProcessor == null) {
        def cfg = com.android.tools.build.jetifier.core.config.ConfigParser.INSTANCE.loadDefaultConfig()
        def companion = com.android.tools.build.jetifier.processor.Processor.getField('Companion').get(null)
        jetProcessor = companion.createProcessor3(
                cfg, false, false, true, false, true, null)
    }
    jetDir.mkdirs()
    jetProcessor.transform2([new com.android.tools.build.jetifier.processor.FileMapping(a.file, out)] as Set, true, false)
    log.info("jetified ${a.groupId}:${a.artifactId}:${a.version}")
    out
}
// jar dependencies that still use the support library: jetify and extract into target/classes,
// where they shadow the original jar (target/classes is first on every classpath)
project.artifacts.findAll { it.type == 'jar' && it.scope != 'test' && it.scope != 'provided' && !it.groupId.startsWith('org.jetbrains') }.each { a ->
    File marker = new File(project.build.outputDirectory, ".jar-${a.groupId}-${a.artifactId}")
    File checked = new File(jetDir, "${a.groupId}.${a.artifactId}-${a.version}.checked")
    if (marker.exists() || checked.exists()) return
    File j = jetify(a)
    if (j) { new File(project.build.outputDirectory).mkdirs(); j.withInputStream { unzipStream(it, new File(project.build.outputDirectory), classEntry) }; marker.text = a.version }
    else { jetDir.mkdirs(); checked.text = '' }
}

def aars = project.artifacts.findAll { it.type == 'aar' }.sort { it.groupId + ':' + it.artifactId }
def libs = []
aars.each { a ->
    File dir = new File(aarRoot, "${a.groupId}/${a.artifactId}")
    File stamp = new File(dir, '.unpacked-' + a.version)
    boolean test = a.scope == 'test'
    File classesOut = new File(test ? project.build.testOutputDirectory : project.build.outputDirectory)
    if (!stamp.exists() || !new File(classesOut, ".aar-${a.groupId}-${a.artifactId}").exists()) {
        ant.delete(dir: dir, quiet: true)
        dir.mkdirs()
        File src = (test ? null : jetify(a)) ?: a.file
        new ZipFile(src).withCloseable { z ->
            z.entries().each { e ->
                if (e.directory) return
                File f = new File(dir, e.name)
                if (!f.canonicalPath.startsWith(dir.canonicalPath)) throw new IllegalStateException("bad entry ${e.name}")
                f.parentFile.mkdirs()
                z.getInputStream(e).withCloseable { ins -> f.withOutputStream { it << ins } }
            }
        }
        fixupRes(dir)
        classesOut.mkdirs()
        def jars = [new File(dir, 'classes.jar')] + (new File(dir, 'libs').listFiles()?.findAll { it.name.endsWith('.jar') } ?: [])
        jars.findAll { it.exists() }.each { j -> j.withInputStream { unzipStream(it, classesOut, classEntry) } }
        new File(classesOut, ".aar-${a.groupId}-${a.artifactId}").text = a.version
        stamp.text = a.file.path
    }
    if (!test) {
        String pkg = (new File(dir, 'AndroidManifest.xml').text =~ /(?s)<manifest[^>]*?\spackage\s*=\s*"([^"]+)"/).with { it.find() ? it.group(1) : null }
        File rtxt = new File(dir, 'R.txt')
        File res = new File(dir, 'res')
        libs << [id: "${a.groupId}:${a.artifactId}:${a.version}", pkg: pkg, dir: dir, res: res.isDirectory() ? res : null,
                 assets: new File(dir, 'assets').isDirectory() ? new File(dir, 'assets') : null,
                 needsR: rtxt.exists() && rtxt.length() > 0]
    }
}

// merged assets: app's src/main/assets + every AAR's assets/
File assets = new File(aaptDir, 'assets')
ant.delete(dir: assets, quiet: true); assets.mkdirs()
if (new File(project.basedir, 'src/main/assets').isDirectory()) ant.copy(todir: assets) { fileset(dir: new File(project.basedir, 'src/main/assets')) }
libs.findAll { it.assets }.each { l -> ant.copy(todir: assets) { fileset(dir: l.assets) } }

ant.copy(file: new File(project.basedir, 'src/main/AndroidManifest.xml'), todir: aaptDir, overwrite: true)
ant.delete(dir: rDir, quiet: true); rDir.mkdirs()
def extra = libs.findAll { it.needsR && it.pkg && it.pkg != appPkg }
def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', new File(aaptDir, 'AndroidManifest.xml').path,
           '-I', framework,
           '-S', new File(project.basedir, 'src/main/res').path]
libs.findAll { it.res }.each { cmd += ['-S', it.res.path] }
cmd += ['-A', assets.path]
// R.java for the app package only; --output-text-symbols writes R.txt with the final ids,
// from which the (small) library R classes are generated below, as AGP does.
// (Simpler but ~2 MB of source per library: '--extra-packages', extra*.pkg.join(':'))
cmd += ['--output-text-symbols', aaptDir.path]
cmd += ['-J', rDir.path, '-F', new File(aaptDir, 'resources.ap_').path]
new File(aaptDir, 'aapt-command.txt').text = cmd.join(' \\\n  ') + '\n'
log.info("aapt: ${libs.count { it.res }} AAR res dirs, R for ${appPkg} + ${extra.size()} library packages")
def proc = cmd.execute(null, project.basedir)
def out = new StringBuilder(), err = new StringBuilder()
proc.waitForProcessOutput(out, err)
if (out) log.info(out.toString())
if (proc.exitValue() != 0) {
    log.error(err.toString())
    throw new RuntimeException("aapt failed (exit ${proc.exitValue()}); command in ${aaptDir}/aapt-command.txt")
} else if (err) log.warn(err.toString())

// library R classes: only the symbols listed in each AAR's R.txt, with the app's final values
def finalIds = [:]
new File(aaptDir, 'R.txt').eachLine { l ->
    def m = l =~ /^(int(?:\[\])?) (\w+) (\w+) (.*)$/
    if (m.find()) finalIds["${m.group(2)} ${m.group(3)}"] = [m.group(1), m.group(4)]
}
def byPkg = [:]
extra.each { l -> byPkg.computeIfAbsent(l.pkg) { new TreeMap() }
 new File(l.dir, 'R.txt').eachLine { line ->
        def m = line =~ /^(int(?:\[\])?) (\w+) (\w+) /
        if (m.find()) byPkg[l.pkg].computeIfAbsent(m.group(2)) { new TreeSet() } << m.group(3)
    }
}
def missing = [:]
byPkg.each { String pkg, Map types ->
    def sb = new StringBuilder("/* generated from R.txt by src/build/aar.groovy */\npackage ${pkg};\n\npublic final class R {\n")
    types.each { String type, Set names ->
        sb << "  public static final class ${type} {\n"
        names.each { n ->
            def v = finalIds["${type} ${n}"]
            if (v == null) { missing[pkg] = (missing[pkg] ?: 0) + 1; return }  // e.g. support-lib-only symbols of jetified libs
            sb << (v[0] == 'int[]' ? "    public static final int[] ${n} = ${v[1]};\n" : "    public static final int ${n} = ${v[1]};\n")
        }
        sb << "  }\n"
    }
    sb << "}\n"
    File rJava = new File(rDir, pkg.replace('.', '/') + '/R.java')
    rJava.parentFile.mkdirs(); rJava.text = sb.toString()
}
log.info("R: ${appPkg} (aapt) + ${byPkg.size()} library R classes from R.txt" + (missing ? "; symbols absent from the merged resources (skipped): ${missing}" : ''))

// the code also imports ie.welvitec.fd10817.R: the same ids under that package
File appR = new File(rDir, appPkg.replace('.', '/') + '/R.java')
File fdR = new File(rDir, 'ie/welvitec/fd10817/R.java')
fdR.parentFile.mkdirs()
fdR.text = appR.text.replaceFirst(/package\s+[\w.]+;/, 'package ie.welvitec.fd10817;')
