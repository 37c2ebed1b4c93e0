/*
 * Two-choice sex picker: it marks the current value from the cached bean, and tapping either row
 * returns "男" or "女" under "data" with result code 200 and closes at once. MyInfoActivity receives
 * this value and sends it to the server as a number.
 */
package dorvelia.live.activity.my;

import android.content.Intent;
import android.view.View;

import dorvelia.live.R;
import dorvelia.live.base.BaseActivity;
import dorvelia.live.utils.LocalData;

public class UpdateSexActivity extends BaseActivity {

    private View male;
    private View female;
    private View iv_male;
    private View iv_female;

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_update_sex);
    }

    @Override
    public void initWidget() {
        male = findViewById(R.id.sex_male);
        female = findViewById(R.id.sex_female);
        iv_male = findViewById(R.id.iv_male);
        iv_female = findViewById(R.id.iv_female);

        male.setOnClickListener(this);
        female.setOnClickListener(this);

        setTitle("修改性别");
        // Only an exact "男" marks male; any other stored value, "女" included, marks female.
        selectMale(LocalData.getBean().getSex().equals("男"));
    }

    @Override
    public void onClick(View view) {
        // Only the two rows have listeners, so every click sets one of the two values before the
        // result is sent.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.sex_male:
                // The check mark is switched even though finish follows at once.
                selectMale(true);
                intent.putExtra("data", "男");
                break;
            case R.id.sex_female:
                selectMale(false);
                intent.putExtra("data", "女");
                break;
        }
        setResult(200, intent);
        finish();
    }

    private void selectMale(boolean male) {
        if (male) {
            iv_male.setVisibility(View.VISIBLE);
            iv_female.setVisibility(View.GONE);
        } else {
            iv_male.setVisibility(View.GONE);
            iv_female.setVisibility(View.VISIBLE);
        }
    }
}
