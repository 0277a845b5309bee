// The main source set: src/main/java less the files named in src/build/left-out.txt
// (first-commit files that do not compile yet), copied to ${main.src.dir}.
File base = project.basedir
File srcRoot = new File(base, 'src/main/java')
File out = new File(project.properties['main.src.dir'])
def leftOut = new File(base, 'src/build/left-out.txt').readLines()*.trim().findAll { it && !it.startsWith('#') } as Set
leftOut.each { if (!new File(base, it).exists()) log.warn("left-out.txt names a missing file: ${it}") }
ant.delete(dir: out, quiet: true)
out.mkdirs()
int n = 0
srcRoot.eachFileRecurse(groovy.io.FileType.FILES) { f ->
    String rel = base.toPath().relativize(f.toPath()).toString().replace('\\', '/')
    if (rel in leftOut) return
    File dest = new File(out, srcRoot.toPath().relativize(f.toPath()).toString())
    dest.parentFile.mkdirs()
    dest.bytes = f.bytes
    n++
}
// the app's classes from an earlier build (AAR classes share target/classes) would hide a missing file
ant.delete(dir: new File(project.build.outputDirectory, 'ie/welvitec'), quiet: true)
log.info("sources: ${n} files compiled, ${leftOut.size()} left out")
