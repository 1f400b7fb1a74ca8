/*
 * Builds a PDF recipe sheet for one cocktail on a background thread and passes the resulting file
 * path to a callback. doInBackground picks a file named after the cocktail title, then createDoc
 * opens an A4 iText document. It paints the bottle background and bottle photo under page one,
 * writes the title and cocktail photo, and breaks to a new page. It then adds the description,
 * ingredients, preparation and info sections as the cocktail's flags and data allow. Section data
 * not held in the Cocktail object is read as JSON text through the controller and parsed with
 * Gson. onPostExecute hands the outcome and the path to the callback on the UI thread.
 */
package com.melrilix.coctel.logic;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.melrilix.coctel.R;
import com.melrilix.coctel.adapter.GenericPagerAdapter;
import com.melrilix.coctel.domain.Bottle;
import com.melrilix.coctel.domain.Cocktail;
import com.melrilix.coctel.domain.Info;
import com.melrilix.coctel.domain.Ingredient;
import com.melrilix.coctel.domain.ItemInfo;
import com.melrilix.coctel.domain.Preparing;
import com.melrilix.coctel.domain.Text;
import com.melrilix.coctel.domain.Video;
import com.itextpdf.text.BadElementException;
import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Chunk;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.ExceptionConverter;
import com.itextpdf.text.Font;
import com.itextpdf.text.FontFactory;
import com.itextpdf.text.Image;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.ColumnText;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfGState;
import com.itextpdf.text.pdf.PdfName;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfPageEventHelper;
import com.itextpdf.text.pdf.PdfTemplate;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs createDoc off the UI thread. The Boolean result is true only when createDoc returns without
 * throwing, and it reaches the callback together with the file path.
 */
public class GeneratePDFTask extends AsyncTask<String, Integer, Boolean> {
    //----DOMAIN DATA
    private Cocktail cocktail;
    /**
     * Asset paths that the constructor hands to FontFactory.getFont as font names; each face is
     * embedded into the PDF.
     */
    static final String FONT_BOLD = "assets/fonts/FuturaStd-Bold.otf";
    static final String FONT_CONDENSED_BOLD = "assets/fonts/FuturaStd-CondensedBold.otf";
    static final String FONT_MEDIUM = "assets/fonts/FuturaStd-Medium.otf";
    BaseFont fontBold, fontCondensedBold, fontMedium;
    //----
    private String mError = "", path;
    private Context context;
    /**
     * May be null; onPostExecute checks before calling it.
     */
    private IGeneratePDF callback;
    /**
     * Source of asset folder paths, JSON text read from assets, and drawables for the photos.
     */
    private HavanaCocktailController controller;
    /**
     * Built once in the constructor and recoloured by initFontColor at the start of each
     * createDoc. boldFontTitle is used for section labels, titleFont for the large cocktail name,
     * normalFontDescription for the description text and normalFont for list rows.
     */
    Font boldFontTitle, titleFont, normalFontDescription, normalFont;

    /**
     * Called exactly once per run, after doInBackground. path is the target file path even when
     * result is false.
     */
    public interface IGeneratePDF {
        void onFinish(Boolean result, String path);
    }

    private class HeaderFooterPageEvent extends PdfPageEventHelper {
        private Image total;
        private PdfTemplate template;

        @Override
        public void onOpenDocument(PdfWriter writer, Document document) {
            template = writer.getDirectContent().createTemplate(30, 16);
            try {
                total = Image.getInstance(template);
                total.setRole(PdfName.ARTIFACT);
            } catch (DocumentException de) {
                throw new ExceptionConverter(de);
            }
        }

        @Override
        public void onEndPage(PdfWriter writer, Document document) {
            addHeader(writer);
        }

        private void addHeader(PdfWriter writer) {
            PdfPTable table = new PdfPTable(2);
            try {
                table.setWidths(new int[]{2, 24});
                table.setTotalWidth(527);
                table.setLockedWidth(true);
                table.getDefaultCell().setFixedHeight(40);
                table.getDefaultCell().setBorder(Rectangle.BOTTOM);
                table.getDefaultCell().setBorderColor(BaseColor.LIGHT_GRAY);
                PdfPCell cell = new PdfPCell();
                cell.setPaddingBottom(15);
                cell.setPaddingLeft(10);
                cell.setBorder(Rectangle.BOTTOM);
                cell.setBorderColor(BaseColor.LIGHT_GRAY);
                cell.addElement(new Phrase("iText PDF Header Footer Example", new Font(Font.FontFamily.TIMES_ROMAN, 12)));
                cell.addElement(new Phrase("https://pdf-header.example", new Font(Font.FontFamily.TIMES_ROMAN, 8)));
                table.addCell(cell);
                table.writeSelectedRows(0, -1, 34, 803, writer.getDirectContent());
            } catch (DocumentException de) {
                throw new ExceptionConverter(de);
            }
        }

        @Override
        public void onCloseDocument(PdfWriter writer, Document document) {
            int totalLength = String.valueOf(writer.getPageNumber()).length();
            int totalWidth = totalLength * 5;
            ColumnText.showTextAligned(template, Element.ALIGN_RIGHT,
                    new Phrase(String.valueOf(writer.getPageNumber()), new Font(Font.FontFamily.HELVETICA, 8)),
                    totalWidth, 6, 0);
        }
    }


    /**
     * Stores the collaborators and builds the four fonts. Because FontFactory.getFont is called
     * here, the fonts are loaded on the thread that creates the task rather than in
     * doInBackground.
     */
    public GeneratePDFTask (Context context,IGeneratePDF callback,Cocktail cocktail,HavanaCocktailController controller){
        this.callback = callback;
        this.context = context;
        this.cocktail = cocktail;
        this.controller = controller;
        // All four fonts are embedded with CP1250 encoding. The title font (FONT_BOLD) is loaded
        // twice, at 20 and at 50 points.
        this.boldFontTitle = FontFactory.getFont(FONT_BOLD, BaseFont.CP1250, BaseFont.EMBEDDED, 20, Font.BOLD);
        this.normalFontDescription = FontFactory.getFont(FONT_CONDENSED_BOLD, BaseFont.CP1250, BaseFont.EMBEDDED, 16, Font.NORMAL);
        this.normalFont = FontFactory.getFont(FONT_MEDIUM, BaseFont.CP1250, BaseFont.EMBEDDED, 16, Font.NORMAL);
        this.titleFont = FontFactory.getFont(FONT_BOLD, BaseFont.CP1250, BaseFont.EMBEDDED, 50, Font.BOLD);
    }
    /**
     * Sets the colour on the font passed in, which mutates one of the shared font fields. The
     * title colour string is lowercased first, so "#FFFFFF" and "#ffffff" both give white and
     * "#000000" gives black. Any value matched by none of the three branches also gives white.
     * Title.Color must be non-null, or toLowerCase throws.
     */
    private void initFontColor(Font font, Cocktail cocktail) {
        if (cocktail.Title.Color.toLowerCase().equals("#ffffff")) {
            font.setColor(BaseColor.WHITE);
        } else if (cocktail.Title.Color.toLowerCase().equals("#000000")) {
            font.setColor(BaseColor.BLACK);
        } else if (cocktail.Title.Color.toLowerCase().equals("#e7a52c")) {

        } else {
            font.setColor(BaseColor.WHITE);

        }
    }
    @Override
    protected void onProgressUpdate(Integer... values) {

        super.onProgressUpdate(values);
    }

    /**
     * Genera el fichero PDF
     */
    @Override
    protected Boolean doInBackground(String... params) {

        // The file name is the raw title plus ".pdf"; for a title "Mojito" this is Mojito.pdf in
        // the Documents folder of the app's external files directory.
        File docDir = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), cocktail.Title.Text + ".pdf");
        path = docDir.getAbsolutePath();
        // A createNewFile failure is only logged. The FileOutputStream in createDoc opens or
        // creates the file again, and any failure it has surfaces as a false result.
        if (!docDir.exists()) {
            try {
                docDir.createNewFile();
            } catch (IOException e) {
                Log.e(GeneratePDFTask.class.getName(), "Error al crear el fichero");
            }

        }
        // Every exception from building the PDF, runtime ones included, becomes false instead of
        // ending the task.
        try {
            createDoc(docDir);

            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean result) {
        if (callback != null) {
            callback.onFinish(result, path);
        }
    }

    /**
     * Reads the bottle JSON found at the controller's bottle folder joined with the reference, and
     * parses it as a Bottle. Malformed JSON is logged and yields null, which both image methods
     * treat as nothing to draw.
     */
    private Bottle getReferenceParent(String reference) {
        Gson gson = new Gson();
        Type dataType = new TypeToken<Bottle>() {
        }.getType();
        try {
            String path = controller.getChildrenBottle() + File.separator + reference;

            return gson.fromJson(controller.OnReadFromAssets(path), dataType);

        } catch (JsonSyntaxException e) {
            Log.e(GenericPagerAdapter.class.getName(), e.toString());
        }
        return null;
    }

    /**
     * Lets through whatever iText, the controller or the bitmap code throws. Only JSON syntax
     * errors are caught inside the section methods, and doInBackground turns everything else into
     * false.
     */
    public void createDoc(File file) throws Exception {

        // A4 with 20-point margins on every side. The two photos and the background use absolute
        // coordinates from the bottom-left corner, so these margins do not apply to them.
        Document document = new Document(PageSize.A4, 20f, 20f, 20f, 20f);

        // The stream is closed even when building the document fails part way.
        try (FileOutputStream output = new FileOutputStream(file)) {
            PdfWriter writer = PdfWriter.getInstance(document, output);
            // Direct content under goes only to the page current at that moment, so each page
            // after the first gets its background as it ends; the first gets it after open.
            writer.setPageEvent(new PdfPageEventHelper() {
                @Override
                public void onEndPage(PdfWriter writer, Document document) {
                    if (writer.getPageNumber() > 1) OnCreateBackground(writer, cocktail);
                }
            });

            // The colours are set before any chunk is built, so the title, labels and body text
            // all follow the same title-colour rule.
            initFontColor(boldFontTitle, cocktail);
            initFontColor(normalFontDescription, cocktail);
            initFontColor(normalFont, cocktail);
            initFontColor(titleFont, cocktail);
            document.open();
            // Background first, then bottle photo, both on the under layer of page one. The photo
            // therefore draws over the background, and all text appears above both.
            OnCreateBackground(writer, cocktail);
            OnAddBottlePhoto(writer,cocktail);
            // The title comes before the cocktail photo. That photo ends page one with a page
            // break, so every text section starts on page two.
            OnAddTitle(document, cocktail);
            OnAddCocktailPhoto(document, cocktail);
            // An empty description skips the whole section, label included; Description.Text must
            // be non-null.
            if (!cocktail.Description.Text.isEmpty()) {
                OnAddDescription(document, cocktail);

            }
            if (cocktail.Ingredient.Visibility) {
                OnAddIngredient(document, cocktail);
            }
            if (cocktail.Preparing_Section.Visibility) {
                OnAddPreparing(document, cocktail);
            }
            if (cocktail.Info_Section.Visibility) {
                OnAddInfo(document, cocktail);
            }
            // Closing ends the last page, so the page event also runs for it.
            document.close();
        }

    }

    /**
     * Turns the drawable into PNG bytes and lets iText decode them. The quality value 100 does not
     * matter for PNG, which is lossless.
     */
    private void OnAddCocktailPhoto(Document document, Cocktail cocktail) throws DocumentException {
        //Cargar la imagen directamente desde un Bitmap

        Bitmap bitmap = ((BitmapDrawable) controller.getDrawableResource(cocktail.Photo)).getBitmap();

        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);

        Image image = null;
        try {
            image = Image.getInstance(stream.toByteArray());
        } catch (IOException e) {
            e.printStackTrace();
        }
        // scaleToFit keeps the aspect ratio inside 350×400 points. An image read as 700×1000 gets
        // the factor min(0.5, 0.4) = 0.4 and becomes 280×400. Position (50,10) fixes its
        // lower-left corner near the page bottom, outside the text flow.
        image.scaleToFit(350, 400);
        image.setAbsolutePosition(50, 10);
        document.add(image);
        // Forces the rest of the content onto page two.
        document.add(Chunk.NEXTPAGE);
    }

    private void OnAddTitle(Document document, Cocktail cocktail) throws DocumentException {
        // Two paragraphs holding only spaces push the title further down page one.
        for (int i = 0; i < 2; i++) {
            Chunk space = new Chunk("  ");
            Paragraph spaceP = new Paragraph();
            spaceP.add(space);
            document.add(spaceP);

        }
        Chunk title = new Chunk(cocktail.Title.Text, titleFont);
        Paragraph titleP = new Paragraph();
        // The leading multiplier is applied to the 50-point title font, giving a 250-point line,
        // which leaves a tall band above the name.
        titleP.setMultipliedLeading(5);
        titleP.add(title);
        titleP.setAlignment(Element.ALIGN_CENTER);

        document.add(titleP);
        document.add(Chunk.NEWLINE);
        document.add(Chunk.NEWLINE);
    }

    /**
     * The label and the text share one paragraph, so they wrap together as a single block.
     */
    private void OnAddDescription(Document document, Cocktail cocktail) throws DocumentException {
        Chunk space = new Chunk("  ");
        Chunk text = new Chunk(context.getString(R.string.key_cocktail_description) + ": ", boldFontTitle);
        Chunk text2 = new Chunk(cocktail.Description.Text, normalFontDescription);
        //Añadimos el Chunk al párrafo y a document


        Paragraph p = new Paragraph();
        p.add(text);
        p.add(space);
        p.add(text2);
        document.add(p);
        document.add(Chunk.NEWLINE);

    }

    /**
     * Each row is two spaces, the name, two spaces, then the value and the unit with no gap. For
     * example, name "Rum", value "50" and unit "ml" print as "  Rum  50ml".
     */
    private void OnAddIngredient(Document document, Cocktail cocktail) throws DocumentException {
        Chunk space = new Chunk("  ");
        document.add(Chunk.NEWLINE);
        Chunk text = new Chunk(context.getString(R.string.key_cocktail_ingredient), boldFontTitle);

        Paragraph p = new Paragraph();
        p.add(text);
        document.add(p);
        document.add(Chunk.NEWLINE);
        // Ingredients whose JSON fails to parse are already dropped, so there may be fewer rows
        // than relationship entries.
        for (Ingredient i : OnIngredientValidator(cocktail)) {
            Chunk titleIngredient = new Chunk(i.Title.Text, normalFont);
            Chunk valueIngredient = new Chunk(i.Valor.Text, normalFont);
            Chunk unitIngredient = new Chunk(i.Unit.Text, normalFont);
            Paragraph paragraph = new Paragraph();

            paragraph.add(space);
            paragraph.add(titleIngredient);
            paragraph.add(space);
            paragraph.add(valueIngredient);
            paragraph.add(unitIngredient);
            document.add(paragraph);
            document.add(Chunk.NEWLINE);
        }
    }

    /**
     * The heading is written before the preparation JSON is parsed. With malformed JSON the
     * heading stays in the document with nothing under it.
     */
    private void OnAddPreparing(Document document, Cocktail cocktail) throws DocumentException {
        Chunk space = new Chunk("  ");
        document.add(Chunk.NEWLINE);
        Chunk text = new Chunk(context.getString(R.string.key_cocktail_preparing), boldFontTitle);

        Paragraph p = new Paragraph();
        p.add(text);
        document.add(p);
        document.add(Chunk.NEWLINE);
        Gson gson = new Gson();
        Type dataType = new TypeToken<Preparing>() {
        }.getType();
        try {
            String path = controller.getPreparingPath(cocktail.Preparing_Section.File);
            Preparing preparing = gson.fromJson(controller.OnReadFromAssets(path), dataType);
            // Steps are printed in file order, each as its own indented paragraph. The video URLs
            // follow as plain text, not as links.
            for (Text step : preparing.Steps) {
                Chunk stepText = new Chunk(step.Text, normalFont);

                Paragraph paragraph = new Paragraph();
                paragraph.add(space);
                paragraph.add(stepText);
                document.add(paragraph);
                document.add(Chunk.NEWLINE);
            }

            for (Video video : preparing.Videos) {
                Chunk videoUrl = new Chunk(video.Url, normalFont);

                Paragraph paragraph = new Paragraph();
                paragraph.add(space);
                paragraph.add(videoUrl);
                document.add(paragraph);
                document.add(Chunk.NEWLINE);
            }
        } catch (JsonSyntaxException e) {
            Log.e(GenericPagerAdapter.class.getName(), e.toString());

        }
    }

    /**
     * Unlike the preparation section, the info JSON is parsed before anything is written.
     * Malformed info JSON therefore leaves no heading or blank line behind.
     */
    private void OnAddInfo(Document document, Cocktail cocktail) throws DocumentException {
        Chunk space = new Chunk("  ");
        Gson gson = new Gson();
        Type dataType = new TypeToken<Info>() {
        }.getType();
        try {
            String path = controller.getInfoPath(cocktail.Info_Section.File);
            Info info = gson.fromJson(controller.OnReadFromAssets(path), dataType);
            document.add(Chunk.NEWLINE);
            Chunk text = new Chunk(context.getString(R.string.key_cocktail_info) + ": ", boldFontTitle);
            Chunk titleInfo = new Chunk(info.Title.Text, normalFont);
            Paragraph p = new Paragraph();
            p.add(text);
            p.add(titleInfo);
            document.add(p);
            document.add(Chunk.NEWLINE);
            // Same row layout as the ingredients: name, two spaces, then the value and the
            // extension with no gap between them.
            for (ItemInfo i : info.Items) {
                Chunk title = new Chunk(i.Title.Text, normalFont);
                Chunk value = new Chunk(i.Value.Text, normalFont);
                Chunk ext = new Chunk(i.Extension.Text, normalFont);

                Paragraph paragraph = new Paragraph();
                paragraph.add(space);
                paragraph.add(title);
                paragraph.add(space);
                paragraph.add(value);
                paragraph.add(ext);
                document.add(paragraph);
                document.add(Chunk.NEWLINE);
            }
        } catch (JsonSyntaxException e) {
            Log.e(GenericPagerAdapter.class.getName(), e.toString());

        }
    }

    /**
     * Draws the bottle's main photo on the under layer of the current page. It is called once,
     * right after open, so only page one gets it. Nothing is drawn when the bottle JSON cannot be
     * parsed.
     */
    private void OnAddBottlePhoto(PdfWriter writer,Cocktail cocktail) {
        //Cargar la imagen directamente desde un Bitmap
        Bottle bottle = getReferenceParent(cocktail.ParentBottles.Reference);
        if (bottle != null) {

            PdfContentByte under = writer.getDirectContentUnder();
            Bitmap bitmap = ((BitmapDrawable) controller.getDrawableResource(bottle.MainPhoto.Image)).getBitmap();
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            Image image = null;
            try {
                image = Image.getInstance(stream.toByteArray());
            } catch (BadElementException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            Rectangle pagesize = new Rectangle(PageSize.A4.rotate());
            image.scaleAbsolute(pagesize);
            Log.e("Width", ": " + bitmap.getWidth() / 2 + " he:" + (bitmap.getHeight() / 2.5f));

            // The final size comes from scaleToFit, which keeps the aspect ratio within 290×640
            // points. Placing the lower-left corner at x=350, y=10 puts the photo on the
            // right-hand side of the page, near the bottom.
            image.scaleToFit(290, 640);
            image.setAbsolutePosition(350, 10);
            image.setAlignment(Element.ALIGN_RIGHT);
            // saveState and restoreState keep the opacity setting to this one image, so later
            // drawing on the under layer starts from the previous graphics state.
            under.saveState();
            PdfGState state = new PdfGState();
            state.setFillOpacity(1.0f);
            under.setGState(state);
            try {
                under.addImage(image);
            } catch (DocumentException e) {
                e.printStackTrace();
            }
            under.restoreState();

        }
    }

    /**
     * Paints the bottle background at the page origin on the under layer of the current page. It
     * runs for page one right after open and for every later page from the page event. Each call
     * reads and parses the bottle JSON and re-encodes the bitmap again.
     */
    private void OnCreateBackground(PdfWriter writer, Cocktail cocktail) {
        Bottle bottle = getReferenceParent(cocktail.ParentBottles.Reference);
        if (bottle != null) {
            //Indicamos donde vamos a poner la imagen
            PdfContentByte under = writer.getDirectContentUnder();
            Bitmap bitmap = ((BitmapDrawable) controller.getDrawableResource(bottle.Background)).getBitmap();
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            Image image = null;
            try {
                image = Image.getInstance(stream.toByteArray());
            } catch (BadElementException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            Rectangle pagesize = new Rectangle(PageSize.A4.rotate());
            image.scaleAbsolute(pagesize);
            // The final size fits inside the bitmap's own pixel dimensions, so the image is drawn
            // from the bottom-left corner at no more than one point per pixel.
            image.scaleToFit(bitmap.getWidth(), bitmap.getHeight());
            image.setAbsolutePosition(0, 0);
            under.saveState();
            PdfGState state = new PdfGState();
            // A fill opacity of 0.9 applies to this background image only, because of the
            // restoreState that follows.
            state.setFillOpacity(0.9f);
            under.setGState(state);
            try {
                under.addImage(image);
            } catch (DocumentException e) {
                e.printStackTrace();
            }
            under.restoreState();

        }
    }

    /**
     * Loads each referenced ingredient JSON in relationship order. A reference whose JSON is
     * malformed is logged and skipped, so the result keeps the order but may be shorter. An empty
     * relationship list gives an empty list, and only the heading is printed.
     */
    private List<Ingredient> OnIngredientValidator(Cocktail cocktail) {
        List<Ingredient> ingredients = new ArrayList<>();

        for (String data : cocktail.Ingredient.Relationship) {
            Gson gson = new Gson();
            Type dataType = new TypeToken<Ingredient>() {

            }.getType();

            try {
                String path = controller.getIngredientPath(data);
                Ingredient i = gson.fromJson(controller.OnReadFromAssets(path), dataType);
                ingredients.add(i);
            } catch (JsonSyntaxException e) {
                Log.e(GenericPagerAdapter.class.getName(), e.toString());
            }

        }
        return ingredients;
    }

}
