package adapter;

import android.content.Context;

import java.util.List;

import model.WorkType;

/**
 * The own skills' second and third levels, as chips like the work types above them.
 */
public class SkillAdapter extends WorkTypeAdapter {

    public SkillAdapter(Context context, List<WorkType> skills) {
        super(context, skills);
    }
}
