/*
 * Before each test, builds a temporary classes directory and a lib.jar from this package's own
 * compiled class files. The tests then check how ClassFileLocator finds one class, lists and
 * discards packages, and rejects a misplaced or duplicated class. The directory holds
 * ClassFileInformation under its real name and ClassFileValidator's bytes under the name
 * Misplaced. The jar holds ClassFileValidator at its proper entry path. Two constructor orders
 * appear: (path, class name) finds one class, while (class name, path, true) also fails when the
 * class occurs more than once on the path.
 */
package org.eclipse.cme.util.cfl;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.management.ManagementFactory;
import java.nio.file.Files;
import java.util.Hashtable;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import junit.framework.TestCase;

/**
 * ClassFileLocator on a directory and a jar laid out here from this package's own class files.
 */
public class ClassFileLocatorTest extends TestCase
{
  private static final String INFO = "org.eclipse.cme.util.cfl.ClassFileInformation";
  private static final String VALIDATOR = "org.eclipse.cme.util.cfl.ClassFileValidator";

  /**
   * Set in setUp under a new temporary root each time, so tests never share files.
   */
  private File dir, jar;

  private static byte[] bytesOf(String name) throws Exception
  {
    // Dots become slashes: ClassFileInformation is read from
    // /org/eclipse/cme/util/cfl/ClassFileInformation.class on the test classpath.
    InputStream in = ClassFileLocatorTest.class.getResourceAsStream("/" + name.replace('.', '/') + ".class");
    return in.readAllBytes();
  }

  protected void setUp() throws Exception
  {
    File root = Files.createTempDirectory("cfl").toFile();
    dir = new File(root, "classes");
    File pkg = new File(dir, "org/eclipse/cme/util/cfl");
    pkg.mkdirs();
    Files.write(new File(pkg, "ClassFileInformation.class").toPath(), bytesOf(INFO));
    // A misplaced file: its own name is ClassFileValidator, not Misplaced.
    Files.write(new File(pkg, "Misplaced.class").toPath(), bytesOf(VALIDATOR));
    jar = new File(root, "lib.jar");
    ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(jar));
    // The entry path matches the package, which is what the jar lookup expects.
    zip.putNextEntry(new ZipEntry("org/eclipse/cme/util/cfl/ClassFileValidator.class"));
    zip.write(bytesOf(VALIDATOR));
    zip.close();
  }

  public void testFindsClassesInDirectoryAndJar() throws Exception
  {
    // The directory comes before the jar on the path. INFO exists only in the directory, and
    // VALIDATOR only in the jar, since the directory holds its bytes under another name.
    String path = dir.getPath() + File.pathSeparator + jar.getPath();
    ClassFileLocator inDir = new ClassFileLocator(path, INFO);
    assertFalse(inDir.isInJar());
    assertEquals(new File(dir, "org/eclipse/cme/util/cfl/ClassFileInformation.class"), inDir.getFile());
    ClassFileLocator inJar = new ClassFileLocator(path, VALIDATOR);
    assertTrue(inJar.isInJar());
    assertEquals("org/eclipse/cme/util/cfl/ClassFileValidator.class", inJar.getJarEntry().getName());
  }

  /**
   * Listing the package finds 1 class, because Misplaced.class is rejected: its bytes name
   * ClassFileValidator. discardPackage on the parent package removes nothing, since the class sits
   * in a subpackage. discardRecursivePackage removes it from found and returns it.
   */
  public void testPackageListingRejectsMisplacedFile()
  {
    Hashtable found = new ClassFileLocator(dir.getPath()).findAllClassesInPackage("org.eclipse.cme.util.cfl");
    assertEquals(1, found.size());
    assertTrue(found.containsKey(INFO));
    Hashtable discarded = new ClassFileLocator(dir.getPath()).discardPackage("org.eclipse.cme.util", found);
    assertEquals(0, discarded.size());
    discarded = new ClassFileLocator(dir.getPath()).discardRecursivePackage("org.eclipse.cme.util", found);
    assertEquals(1, discarded.size());
    assertTrue(found.isEmpty());
  }

  /**
   * A third class file is added; it must be found both by name and by listing the package.
   */
  public void testFindsClassWithInvokeDynamicEntries() throws Exception
  {
    // The locator's own class file holds InvokeDynamic entries for its string concatenations.
    String name = "org.eclipse.cme.util.cfl.ClassFileLocator";
    File file = new File(dir, "org/eclipse/cme/util/cfl/ClassFileLocator.class");
    Files.write(file.toPath(), bytesOf(name));
    assertEquals(file, new ClassFileLocator(dir.getPath(), name).getFile());
    assertTrue(new ClassFileLocator(dir.getPath()).findAllClassesInPackage("org.eclipse.cme.util.cfl").containsKey(name));
  }

  /**
   * A unique search in the directory must yield a stream that opens and closes. With the jar
   * first, a nonexistent path entry after it is tolerated.
   */
  public void testUniqueSearchDescribesTheEntryThatHoldsTheClass() throws Exception
  {
    ClassFileLocator inDir = new ClassFileLocator(INFO, dir.getPath() + File.pathSeparator + jar.getPath(), true);
    assertFalse(inDir.isInJar());
    inDir.getInputStream().close();
    ClassFileLocator inJar = new ClassFileLocator(VALIDATOR, jar.getPath() + File.pathSeparator + "/nonexistent/path", true);
    assertEquals("org/eclipse/cme/util/cfl/ClassFileValidator.class", inJar.getJarEntry().getName());
  }

  /**
   * Package names match whole segments only: "cfl.ClassFile" and "cme.util.c" find nothing,
   * although they are prefixes of the entry name.
   */
  public void testJarListingTakesWholePackageNames()
  {
    ClassFileLocator locator = new ClassFileLocator(jar.getPath());
    assertEquals(1, locator.findAllClassesInPackage("org.eclipse.cme.util.cfl").size());
    assertTrue(locator.findAllClassesInPackage("org.eclipse.cme.util.cfl.ClassFile").isEmpty());
    assertTrue(locator.findAllClassesInRecursivePackage("org.eclipse.cme.util.c").isEmpty());
  }

  /**
   * The cast needs a Unix JVM. Each scan reads the directory's 2 class files, so 100 scans would
   * open about 200 descriptors if none were closed; the bound is fewer than 50.
   */
  public void testPackageScanClosesTheClassFilesItReads()
  {
    com.sun.management.UnixOperatingSystemMXBean os = (com.sun.management.UnixOperatingSystemMXBean) ManagementFactory.getOperatingSystemMXBean();
    ClassFileLocator locator = new ClassFileLocator(dir.getPath());
    long before = os.getOpenFileDescriptorCount();
    for(int i = 0; i < 100; i++)
      locator.findAllClassesInPackage("org.eclipse.cme.util.cfl");
    assertTrue(os.getOpenFileDescriptorCount() - before < 50);
  }

  /**
   * Asking for Misplaced by name fails, because its bytes name another class. Listing the jar
   * twice makes VALIDATOR occur twice, which the unique search must reject.
   */
  public void testMissingClassIsNotFound() throws Exception
  {
    try
      {
	new ClassFileLocator(dir.getPath(), "org.eclipse.cme.util.cfl.Misplaced");
	fail("a misplaced class file was accepted");
      }
    catch(ClassNotFoundException e)
      {}
    try
      {
	new ClassFileLocator(VALIDATOR, dir.getPath() + File.pathSeparator + jar.getPath() + File.pathSeparator + jar.getPath(), true);
	fail("a class found twice passed as unique");
      }
    catch(ClassFileNotUniqueException e)
      {}
  }
}
