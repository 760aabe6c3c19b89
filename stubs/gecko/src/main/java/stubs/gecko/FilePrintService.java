/*
 * Stand-in for a printer of this machine (a device, not rebuilt), offered to Java through the
 * javax.print service lookup: "File printer" writes each job to a file in the directory named by
 * the system property gecko.print.dir (default: gecko-print in java.io.tmpdir): plain text as a
 * .txt file, a Printable or Pageable as one PNG per page. A job to a directory that cannot be
 * written fails with a PrintException.
 */
package stubs.gecko;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;
import javax.print.Doc;
import javax.print.DocFlavor;
import javax.print.DocPrintJob;
import javax.print.PrintException;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.ServiceUIFactory;
import javax.print.attribute.Attribute;
import javax.print.attribute.AttributeSet;
import javax.print.attribute.HashAttributeSet;
import javax.print.attribute.HashPrintJobAttributeSet;
import javax.print.attribute.HashPrintServiceAttributeSet;
import javax.print.attribute.PrintJobAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.PrintServiceAttribute;
import javax.print.attribute.PrintServiceAttributeSet;
import javax.print.attribute.standard.PrinterName;
import javax.print.event.PrintJobAttributeListener;
import javax.print.event.PrintJobListener;
import javax.print.event.PrintServiceAttributeListener;

public class FilePrintService implements PrintService {

  static final String NAME = "File printer";
  private static final DocFlavor[] FLAVORS = {
    DocFlavor.STRING.TEXT_PLAIN, DocFlavor.SERVICE_FORMATTED.PRINTABLE, DocFlavor.SERVICE_FORMATTED.PAGEABLE
  };
  private static final FilePrintService INSTANCE = new FilePrintService();
  private static final AtomicInteger JOBS = new AtomicInteger();

  /** The lookup that offers the file printer (listed in META-INF/services). */
  public static class Lookup extends PrintServiceLookup {
    public PrintService[] getPrintServices(DocFlavor flavor, AttributeSet attributes) {
      return flavor == null || INSTANCE.isDocFlavorSupported(flavor) ? getPrintServices() : new PrintService[0];
    }

    public javax.print.MultiDocPrintService[] getMultiDocPrintServices(DocFlavor[] flavors, AttributeSet attributes) {
      // No multi-document service is offered.
      return new javax.print.MultiDocPrintService[0];
    }

    public PrintService getDefaultPrintService() {
      return INSTANCE;
    }

    public PrintService[] getPrintServices() {
      return new PrintService[] {INSTANCE};
    }
  }

  static File directory() {
    return new File(System.getProperty("gecko.print.dir", new File(System.getProperty("java.io.tmpdir"), "gecko-print").getPath()));
  }

  public String getName() {
    return NAME;
  }

  public DocPrintJob createPrintJob() {
    return new Job();
  }

  public void addPrintServiceAttributeListener(PrintServiceAttributeListener listener) {
  }

  public void removePrintServiceAttributeListener(PrintServiceAttributeListener listener) {
  }

  public PrintServiceAttributeSet getAttributes() {
    return new HashPrintServiceAttributeSet(new PrinterName(NAME, null));
  }

  public <T extends PrintServiceAttribute> T getAttribute(Class<T> category) {
    return category == PrinterName.class ? category.cast(new PrinterName(NAME, null)) : null;
  }

  public DocFlavor[] getSupportedDocFlavors() {
    return FLAVORS.clone();
  }

  public boolean isDocFlavorSupported(DocFlavor flavor) {
    for (DocFlavor f : FLAVORS) {
      if (f.equals(flavor)) {
        return true;
      }
    }
    return false;
  }

  public Class<?>[] getSupportedAttributeCategories() {
    return new Class<?>[0];
  }

  public boolean isAttributeCategorySupported(Class<? extends Attribute> category) {
    return false;
  }

  public Object getDefaultAttributeValue(Class<? extends Attribute> category) {
    return null;
  }

  public Object getSupportedAttributeValues(Class<? extends Attribute> category, DocFlavor flavor, AttributeSet attributes) {
    return null;
  }

  public boolean isAttributeValueSupported(Attribute attrval, DocFlavor flavor, AttributeSet attributes) {
    return false;
  }

  /**
   * No attribute category is supported, so every request attribute comes back as unsupported.
   * print ignores its attribute set, so copies, media and page ranges have no effect, unlike a
   * printer service that honours them.
   */
  public AttributeSet getUnsupportedAttributes(DocFlavor flavor, AttributeSet attributes) {
    return attributes == null ? null : new HashAttributeSet(attributes);
  }

  public ServiceUIFactory getServiceUIFactory() {
    return null;
  }

  /** A job: writes its document to files. */
  private final class Job implements DocPrintJob {
    public PrintService getPrintService() {
      return FilePrintService.this;
    }

    public PrintJobAttributeSet getAttributes() {
      return new HashPrintJobAttributeSet();
    }

    /**
     * The listener is dropped, so no PrintJobEvent, such as job completion or failure, ever
     * reaches it. A failed job shows only as the PrintException thrown from print.
     */
    public void addPrintJobListener(PrintJobListener listener) {
    }

    public void removePrintJobListener(PrintJobListener listener) {
    }

    public void addPrintJobAttributeListener(PrintJobAttributeListener listener, PrintJobAttributeSet attributes) {
    }

    public void removePrintJobAttributeListener(PrintJobAttributeListener listener) {
    }

    public void print(Doc doc, PrintRequestAttributeSet attributes) throws PrintException {
      File dir = directory();
      String base = "job-" + JOBS.incrementAndGet();
      try {
        Files.createDirectories(dir.toPath());
        Object data = doc.getPrintData();
        if (data instanceof String) {
          Files.write(new File(dir, base + ".txt").toPath(), ((String) data).getBytes(StandardCharsets.UTF_8));
        } else if (data instanceof Pageable) {
          Pageable pageable = (Pageable) data;
          for (int i = 0; i < pageable.getNumberOfPages(); i++) {
            page(pageable.getPrintable(i), pageable.getPageFormat(i), i, new File(dir, base + "-" + (i + 1) + ".png"));
          }
        } else if (data instanceof Printable) {
          for (int i = 0; page((Printable) data, new PageFormat(), i, new File(dir, base + "-" + (i + 1) + ".png")); i++) {
            // one file per page until the printable has no more pages
          }
        } else {
          throw new PrintException("Unsupported document: " + doc.getDocFlavor());
        }
      } catch (IOException | PrinterException e) {
        throw new PrintException(e);
      }
    }

    private boolean page(Printable printable, PageFormat format, int index, File file) throws PrinterException, IOException {
      // One pixel per point of the page format, not the resolution of a printer. For example, a
      // default PageFormat on US Letter paper of 612 by 792 points gives a 612 by 792 image.
      BufferedImage image = new BufferedImage((int) format.getWidth(), (int) format.getHeight(), BufferedImage.TYPE_INT_RGB);
      Graphics2D g = image.createGraphics();
      try {
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        if (printable.print(g, format, index) != Printable.PAGE_EXISTS) {
          return false;
        }
      } finally {
        g.dispose();
      }
      ImageIO.write(image, "png", file);
      return true;
    }
  }
}
