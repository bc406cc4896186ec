package cz.calvalor.pef.smartpef.modules.sendproblem;

import android.app.Activity;

import cz.calvalor.pef.smartpef.modules.sendproblem.activity.ProblemNewActivity;
import cz.calvalor.pef.smartpef.modules.sendproblem.model.ProblemParams;

public class ProblemDataConnector {

    /**
     * \class ProblemDataConnector
     * \brief Simplifies connecting other app parts to problem sending
     * \details It is needed to send some parameters to be sent with other data
     **/

    public static void sendProblem(Activity activity, ProblemParams problemParams){
        // The given activity serves as both the intent's context and the launcher. problemParams
        // travel inside the intent that ProblemNewActivity builds.
        activity.startActivity(ProblemNewActivity.getIntent(activity, problemParams));
    }

}
