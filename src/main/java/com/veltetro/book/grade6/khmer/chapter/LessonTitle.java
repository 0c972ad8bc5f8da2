/*
 * Builds a lesson index screen. onCreate inflates the view binding, makes the banner-ads call and
 * fills a list pairing each title string with a class object. It then hands that list to a
 * vertical RecyclerView through LessonTitleAdapter. The list is built only in onCreate, and
 * nothing in this class changes it afterwards, so the order of the add calls is the order in which
 * entries reach the adapter.
 */
package com.veltetro.book.grade6.khmer.chapter;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.veltetro.book.grade6.khmer.Ads.BannerAds;
import com.veltetro.book.grade6.khmer.adapter.LessonTitleAdapter;
import com.veltetro.book.grade6.khmer.databinding.LessontitleLayoutBinding;
import com.veltetro.book.grade6.khmer.model.LessonTitleModels;

import java.util.ArrayList;

/**
 * Activity whose work all happens in onCreate; its only state is the binding and the list of
 * entries.
 */
public class LessonTitle extends AppCompatActivity {
    /**
     * Assigned in onCreate and null before that, so no code may touch the views before onCreate
     * has run.
     */
    LessontitleLayoutBinding binding;
    /**
     * Created empty with each activity instance and filled only in onCreate, so a recreated
     * activity starts from an empty list instead of getting every entry a second time.
     */
    ArrayList<LessonTitleModels> arrayList = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The superclass call has to come first so AppCompat is set up before the layout is
        // inflated and set as content.
        super.onCreate(savedInstanceState);
        // Inflates the layout without a parent; until the next line attaches its root, the views
        // held by the binding are not on screen.
        binding = LessontitleLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Receives this activity before the list is built; nothing in this class depends on the
        // result of the call.
        BannerAds.buildNewConfig(this);

        // Titles with no leading spaces begin a unit, and the indented titles after them belong to
        // that unit. The indentation is made of spaces inside each title string, so changing it
        // means editing these literals.
        arrayList.add(new LessonTitleModels("មេរៀនទី១     អ្នកមានគុណ", Chapter1.class));
        arrayList.add(new LessonTitleModels("        ការប្រើវចនានុក្រម", Chapter2.class));
        arrayList.add(new LessonTitleModels("        កតញ្ញូប្រាំប្រការ", Chapter3.class));
        arrayList.add(new LessonTitleModels("        សំណេរ", Chapter4.class));
        arrayList.add(new LessonTitleModels("        គុណនាមចំនួន", Chapter5.class));
        arrayList.add(new LessonTitleModels("        រឿង បងប្រុស", Chapter6.class));
        arrayList.add(new LessonTitleModels("        ការពណ៍នាអំពីអ្នកមានគុណ", Chapter7.class));
        arrayList.add(new LessonTitleModels("        ការតែងកំណាព្យ", Chapter8.class));
        arrayList.add(new LessonTitleModels("មេរៀនទី២     ក្តីសង្ឃឹមរបស់កុមារ", Chapter9.class));
        // Chapter66 sits between Chapter9 and Chapter10. Position in the list comes from the order
        // of the add calls, not from the number in the class name.
        arrayList.add(new LessonTitleModels("        ការសង្ខែបរឿង", Chapter66.class));
        arrayList.add(new LessonTitleModels("        រឿង បងប្អូនពីរនាក់", Chapter10.class));
        arrayList.add(new LessonTitleModels("        រឿង អ្នកគ្រូរបស់គុណ", Chapter11.class));
        arrayList.add(new LessonTitleModels("        គុណនាមសំណួរ", Chapter12.class));
        arrayList.add(new LessonTitleModels("        សំណេររបាយការណ៌ស្ដីពីអំណានរឿងសម្រាប់អ្នកស្ដាប់", Chapter13.class));
        arrayList.add(new LessonTitleModels("មេរៀនទី៣     ធនធានរ៉ែនៅប្រទេសកម្ពុជា", Chapter14.class));
        arrayList.add(new LessonTitleModels("        ការកត់ត្រាចំណុចសំខាន់ៗនៃព័ត៍មាន", Chapter15.class));
        arrayList.add(new LessonTitleModels("        ធនធានធម្មជាតិក្នុងដី", Chapter16.class));
        arrayList.add(new LessonTitleModels("        គុណនាមចង្អុល", Chapter17.class));
        arrayList.add(new LessonTitleModels("        រ៉ែប្រែងកាត", Chapter18.class));
        arrayList.add(new LessonTitleModels("        រ៉ែមាសនៅកម្ពុជា", Chapter19.class));
        arrayList.add(new LessonTitleModels("មេរៀនទី៤     ប្រយោជន៍នៃធម្មជាតិ", Chapter20.class));
        arrayList.add(new LessonTitleModels("        ព្រឹត្តិការណ៌រឿង", Chapter21.class));
        arrayList.add(new LessonTitleModels("        រឿង ការភ្ញាក់រព្ញករបស់ អ៊ំ សែម", Chapter22.class));
        arrayList.add(new LessonTitleModels("        រឿងស្រីកណ្ដុរល្អោច", Chapter23.class));
        arrayList.add(new LessonTitleModels("        កិរិយាអកម្ម", Chapter24.class));
        arrayList.add(new LessonTitleModels("        យើងរួមគ្នាថែរក្សាបរិស្ថាន", Chapter25.class));
        arrayList.add(new LessonTitleModels("        សញ្ញាផាត់លើ ឬសំយោគសញ្ញា", Chapter26.class));

        arrayList.add(new LessonTitleModels("មេរៀនទី៥     ធនធានជលផលនៅកម្ពុជា", Chapter27.class));
        arrayList.add(new LessonTitleModels("        តម្លៃអប់រំនៃរឿង", Chapter28.class));
        arrayList.add(new LessonTitleModels("        រឿង វាសនាបឹងទន្លេសាប", Chapter29.class));
        arrayList.add(new LessonTitleModels("        កិរិយាសកម្ម", Chapter30.class));
        arrayList.add(new LessonTitleModels("        រឿង សុបិនសម្លែក", Chapter31.class));
        arrayList.add(new LessonTitleModels("        ការរៀបរាប់ឡើងវិញព្រឹត្តិការណ៍មួយក្នុងរឿង", Chapter32.class));

        arrayList.add(new LessonTitleModels("មេរៀនទី៦     ទំនៀមទម្លាប់ ប្រពៃណីខ្មែរ", Chapter33.class));
        arrayList.add(new LessonTitleModels("        ពាក្យសូរដូច", Chapter34.class));
        arrayList.add(new LessonTitleModels("        ពិធីបំបួសនាគ", Chapter35.class));
        arrayList.add(new LessonTitleModels("        សញ្ញាវង់ក្រចក   (---)", Chapter36.class));
        arrayList.add(new LessonTitleModels("        រឿង ទំនៀមទំម្លាប់ដាក់ប្រាក់កាក់ក្នុងមាត់អ្នកស្លាប់", Chapter37.class));
        arrayList.add(new LessonTitleModels("        ការពណ៍នាអំពីពិធីផ្សេងៗ", Chapter38.class));

        arrayList.add(new LessonTitleModels("មេរៀនទី៧     តន្ត្រីនិងសិល្បៈបុរាណ", Chapter39.class));
        // As with Chapter66, Chapter67 is placed by its add call here, between Chapter39 and
        // Chapter40, rather than by its number.
        arrayList.add(new LessonTitleModels("        ការផ្ដល់កាណែនាំ", Chapter67.class));
        arrayList.add(new LessonTitleModels("        របាំក្ងោក", Chapter40.class));
        arrayList.add(new LessonTitleModels("        សព្វនាមសំណួរ", Chapter41.class));
        arrayList.add(new LessonTitleModels("        របាំត្រុដិ", Chapter42.class));
        arrayList.add(new LessonTitleModels("មេរៀនទី៨     ជំនឿនិងសាសនា", Chapter43.class));
        arrayList.add(new LessonTitleModels("        ពាក្យន័យដូច និង ពាក្យន័យផ្ទុយ", Chapter44.class));
        arrayList.add(new LessonTitleModels("        ព្រះពុទ្ធសាសនា", Chapter45.class));
        // The same title appears several times (here, and for Chapter4, Chapter50 and Chapter60),
        // each linked to a different class, so a title is not a unique key for an entry.
        arrayList.add(new LessonTitleModels("        សំណេរ", Chapter46.class));
        arrayList.add(new LessonTitleModels("        អ្នកបួសតាមពុទ្ធសាសនា", Chapter47.class));
        arrayList.add(new LessonTitleModels("        សព្វនាមដង្អុល", Chapter48.class));
        arrayList.add(new LessonTitleModels("        បុណ្យតាមជំនឿព្រះពុទ្ធសាសនា", Chapter49.class));
        arrayList.add(new LessonTitleModels("        សំណេរ", Chapter50.class));
        arrayList.add(new LessonTitleModels("        ការរៀបរាប់អំពីជំនឿសាសនាផ្សេងៗ", Chapter51.class));

        arrayList.add(new LessonTitleModels("មេរៀនទី៩     រមណីយដ្ឋានទេសចរណ៍នៅកម្ពុជា", Chapter52.class));
        arrayList.add(new LessonTitleModels("        អន្លង់ព្រីង", Chapter53.class));
        arrayList.add(new LessonTitleModels("        ចំណងឈ្នាប់ ឬឈ្នាប់", Chapter54.class));
        arrayList.add(new LessonTitleModels("        រឿង បឹងយក្សឡោម", Chapter55.class));

        arrayList.add(new LessonTitleModels("មេរៀនទី១០   សេចក្តីថ្លៃថ្នូរ", Chapter56.class));
        arrayList.add(new LessonTitleModels("        រឿង ក្ដីស្រមៃ", Chapter57.class));
        arrayList.add(new LessonTitleModels("        សព្វនាមឈ្នាប់", Chapter58.class));
        arrayList.add(new LessonTitleModels("        កំណាព្យ បុត្រល្អ", Chapter59.class));
        arrayList.add(new LessonTitleModels("        សំណេរ", Chapter60.class));
        arrayList.add(new LessonTitleModels("        សេចក្ដីថ្លៃថ្នូររបស់មនុស្ស", Chapter61.class));
        arrayList.add(new LessonTitleModels("        ការរៀបរាប់ពីមនុស្សថ្លៃថ្នូរ", Chapter62.class));
        arrayList.add(new LessonTitleModels("        សង្ខេបរឿងនិទាន", Chapter63.class));
        arrayList.add(new LessonTitleModels("        រឿង បុរសចិត្ដធម៍", Chapter64.class));
        arrayList.add(new LessonTitleModels("        តែសអំណាន រឿងសត្វស្លាប់និងដំរី", Chapter65.class));
        // The final entry has no leading spaces, like the unit headings, and links to Chapter68,
        // which is added after Chapter65. Any new entry added below this line would appear after
        // it.
        arrayList.add(new LessonTitleModels("បទានុក្រម", Chapter68.class));

        // Tells RecyclerView that changes to the adapter's contents do not change the
        // RecyclerView's own size, so it can skip a full relayout of itself when items change.
        binding.recycler.setHasFixedSize(true);
        // A LinearLayoutManager built with only a context stacks rows vertically, top to bottom,
        // in list order.
        binding.recycler.setLayoutManager(new LinearLayoutManager(this));
        // Built only after every entry has been added. No entries are added later, so no change
        // notification is needed after the adapter is set.
        LessonTitleAdapter adapter = new LessonTitleAdapter(this, arrayList);
        binding.recycler.setAdapter(adapter);

    }
}
