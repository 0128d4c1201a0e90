/*
 * Shows the app's privacy policy as one long, scrollable block of text, with a back button that
 * closes the screen. The activity fills in BaseActivity's hooks: initContentView supplies the
 * layout, initData builds the whole policy in a StringBuilder and hands the finished string to the
 * bound TextView, and initListener wires the back ImageView to finish the activity. ButterKnife
 * injects both view fields from that layout, so the data and listener setup depend on that binding
 * having run after the layout was inflated. The class keeps no state besides the two views, and
 * initParms does nothing with the bundles it receives.
 */
package zzy.run.ui.user;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import zzy.run.R;
import zzy.run.app.base.BaseActivity;

/**
 * Screen with no state of its own beyond two injected views; all the text it shows is a fixed
 * string built in code, not read from resources or fetched at runtime.
 */
public class UserPrivacyActivity extends BaseActivity {

    /**
     * Receives the policy text; it must be bound from the layout before initData runs, or the
     * setText call would throw a NullPointerException.
     */
    @BindView(R.id.agreen_text)
    TextView agreenText;

    /**
     * Back button
     */
    @BindView(R.id.back)
    ImageView back;

    /**
     * Builds the text in reading order: a two-line header, an introduction, then nine numbered
     * sections, each a heading followed by paragraphs. Newlines are the only layout: one newline
     * puts the next piece on its own line, and two leave an empty line between blocks. Everything
     * is appended in one pass and set once at the end, so the view never shows part of the policy.
     */
    @Override
    protected void initData() {
         // A local builder avoids making a new String on every append; it is dropped once toString
         // copies out its content.
         StringBuilder sb = new StringBuilder();
         sb.append("发布日期：2020年8月12日\n");
         sb.append("生效时间：2020年8月12日");
         // Two newlines after the header lines: the second makes an empty line that separates the
         // header from the body text.
         sb.append("\n\n");
         sb.append("您在使用步步赚服务时，步步赚将按照法律法规的规定，保护您的个人信息及隐私安全。因步步赚的成功取决于建立与维护对用户的良好信誉，我们会坚定的实施隐私政策。如您未满18周岁，请您在监护人陪同下仔细阅读并充分理解本隐私政策，并征得监护人的同意后使用我们的服务或向我们提供信息。");
         sb.append("\n");
         sb.append("希望您在使用步步赚服务前仔细阅读并理解本隐私政策，在阅读完本政策之后，如您对本《隐私政策》或与本《隐私政策》相关的事宜有任何问题，请联系邮箱：privacy@mail.example。");
         sb.append("\n" );
         sb.append("您使用或继续使用步步赚，都表示您同意我们按照本《隐私政策》收集、使用、储存和分享您的信息。 有关您个人信息权益的条款重要内容我们已用加粗形式提示，请特别关注。");
         sb.append("\n");
         sb.append("一、我们如何收集和使用信息");
         sb.append("\n");
         sb.append("我们会按照如下方式收集您在使用服务时主动提供的，以及通过自动化手段收集您在使用功能或接受服务过程中产生的信息：");
         sb.append("\n");
         sb.append("（一）注册、登录");

         // Under subsection headings only a single newline follows, so the heading sits directly
         // above its first paragraph with no gap; single versus double separators is the only
         // thing that sets headings apart from body paragraphs.
         sb.append("\n");
         sb.append("为了帮助您注册步步赚账号，以便于您使用步步赚的软件功能，我们需要收集您的如下信息：");

         sb.append("\n");
         sb.append("1.您也可以通过微信登录进入步步赚，我们将获取您在第三方平台注册的个人信息（头像、昵称、地区、性别）。");

         sb.append("\n");
         sb.append("2.您还可根据自身需求完善个人资料，选择填写手机号、收货地址的信息，收集这些信息是为了给您提供兑换商品的寄送服务，以便您可以更好的使用。您也可以不填写该部分信息，这不妨碍您使用步步赚软件。");


         sb.append("\n");
         sb.append("（二）业务功能");
         sb.append("\n");
         // The paragraph and the phrase after it are joined by single newlines, so they read as
         // one block until the first feature heading.
         sb.append("您在使用步步赚产品时，我们将收集您的步数信息（或通过调取第三方数据来收集您的步数信息）；存储；设备信息；位置信息，上述信息为我们实现产品功能所需要的必备信息。若您拒绝提供，我们将无法为您提供服务。");
         sb.append("\n");
         sb.append("我们产品功能包括：");
         sb.append("\n");
         sb.append("业务功能一：记录步行信息");
         sb.append("\n");
         sb.append("您在使用步步赚时，我们将收集您的步数信息、位置信息、步行时间信息，以便依据上述信息分析您步行里程、消耗的卡路里。我们会以您的步数信息、步行里程、步行时间、卡路里信息为依据，形成您的天、周、月、年度报告，为您总结步数情况及身体状态。");
         // A second newline after a feature paragraph inserts a blank line before the next feature
         // heading; from here on, most paragraphs and list items end with two separators.
         sb.append("\n");
         sb.append("\n");

         sb.append("业务功能二：邀请好友");
         sb.append("\n");
         sb.append("您在使用步步赚邀请好友功能时，基于您的明确同意，我们将调取您的第三方好友信息，访问您第三方平台中的通讯录，获取您的通讯录中好友的信息以及修改或删除和读取您的SD卡中的内容用于您保存邀请好友的分享图片，我们将通过向您通讯录中的好友以内容分享的形式实现推荐功能。如您拒绝提供，将无法使用好友邀请功能，但不影响您使用步步赚产品的其他功能。");
         sb.append("\n");
         sb.append("\n");

         sb.append("业务功能三：提现服务");
         sb.append("\n");
         // Each numbered point ends with two newlines, so the points appear as separate blocks;
         // the numbers themselves are plain characters inside the strings.
         sb.append("1.在您使用提现功能时，您的现金余额会根据步步赚公平的平台规提现到您的支付宝、微信账号中，您需要您提供您的支付宝、微信账号信息，若您未绑定微信或支付宝账号，将无法实现提现功能。");
         sb.append("\n");
         sb.append("\n");
         sb.append("2.在您提现金额大于等于800元时，为申报个人所得税的目的，您需要提供您的身份证号码。身份证号码属于您的敏感信息，我们仅将该信息用户申报您的个人所得税，并对该信息进行高度加密。");
         sb.append("\n");
         sb.append("\n");
         sb.append("3.当您使用步步赚获取动力币时，基于您的明确同意，我们将收集您的步数信息及位置信息，以判断步数数据的真实性，并以此为您提供动力币奖励。");
         sb.append("\n");
         sb.append("\n");

         sb.append("业务功能四：接受消息提供、推送服务");
         sb.append("\n");
         sb.append("1.在您授权接受通知权限后，我们将向您提供步步赚的推送消息服务。");
         sb.append("\n");
         sb.append("\n");
         sb.append("2.在您授权悬浮窗权限后，我们将向您提供步步赚的推送消息服务。");
         sb.append("\n");
         sb.append("\n");
         sb.append("3.当您在步步赚上使用您的手机账号注册时，我们会向您的手机发送信息，以供您更好的使用步步赚。");
         sb.append("\n");
         sb.append("\n");
         sb.append("业务功能五：基于位置信息的个性化推荐服务");
         sb.append("\n");
         sb.append("我们会在您开启位置权限后访问获取您的位置信息，根据您的位置信息为 您提供更契合您需求的页面展示、产品及/或服务，如果您拒绝开启位置权限，将无法为您提供对应的需求或服务。比如您需要创建群的时候，我们会需要获取您的位置信息，每个群需要提供创建人在创建时的位置信息以便显示在其他用户的附近位置。或向您推荐当前位置附近的群。");

         sb.append("\n");
         sb.append("\n");
         sb.append("（三）、参与活动");
         sb.append("\n");
         sb.append("当您参与我们节假日福利活动时，我们会根据您参与活动所获得的福利码，抽取获奖用户，如您为获奖用户时，您将提供您的姓名、联系方式、收货地址，我们获得上述信息仅为向您寄送礼品使用，并对上述信息进行保密。您也可以拒绝提供上述信息，如您拒绝提供，我们将无法为您上述奖品。");
         sb.append("\n");
         sb.append("\n");
         sb.append("（四）、设备信息和日志信息");
         sb.append("\n");
         sb.append("1.基于以下两个原因，我们需要收集您的设备信息、日志信息：");
         sb.append("\n");
         sb.append("\n");
         sb.append("(1)因本软件提供动力币奖励功能，为防止机器人恶意盗刷动力币的安全防范原因，我们需要收集您的设备信息、日志信息，以供用于反作弊机制检测。");
         sb.append("\n");
         sb.append("\n");
         sb.append("(2)为了帮助我们进行故障分析，保障您正常使用本软件的服务、改进和优化我们的产品体验、同时保障您的账号安全，我们需要收集设备信息、日志信息。");
         sb.append("\n");
         sb.append("\n");
         sb.append("2.设备信息是指：是指您使用本软件时使用的设备的信息。我们会收集您的设备品牌、设备型号、屏幕分辨率、设备识别码、系统版本、应用识别码、IP地址。");
         sb.append("\n");
         sb.append("\n");
         sb.append("3.日志信息内容包括：");
         sb.append("\n");
         sb.append("\n");
         sb.append("（1）本软件的使用信息：您使用本软件的版本号、软件的总体运行情况、使用情况及频率。该类数据都是匿名的，我们不会对该等信息进行一一匹配、也不会与您的个人身份信息进行匹配。");
         sb.append("\n");
         sb.append("\n");
         sb.append("（2）网络安全事件相关日志信息，例如网络崩溃、系统活动等信息。此类信息为法律规定要求收集的信息，如您不想此等信息被我们收集，则请您不要使用本软件。");
         sb.append("\n");
         sb.append("\n");
         sb.append("4.请您谅解，设备信息的收集是我们服务提供的前提和基础，只要您安装并打开本软件，我们将会收集您的设备信息。");
         sb.append("\n");
         sb.append("\n");
         sb.append("5.单独的设备信息无法识别特定自然人身份，且该等信息我们均进行了去标识化、匿名化处理。");
         sb.append("\n");
         sb.append("\n");
         // Section two starts right after the previous paragraph's two newlines, so the heading
         // needs no leading separator of its own; the section heading is followed by just one
         // newline.
         sb.append("二、对COOKIES 和同类技术的使用");
         sb.append("\n");
         sb.append("（一）COOKIES和同类技术的简介");
         sb.append("\n");
         sb.append("我们或我们的第三方合作伙伴可能通过COOKIES和WEB BEACON获取和使用您的信息，并将该等信息储存为日志信息。");
         sb.append("\n");
         sb.append("\n");
         sb.append("Cookies是指一种技术，当使用者访问设有Cookies装置的本网站时，本网站之服务器会自动发送Cookies至您浏览器内，并储存到您的电脑硬盘内，此Cookies便负责记录日后您到访本网站的种种活动、个人资料、浏览习惯、消费习惯甚至信用记录。 Cookies技术能够使我们更好、更快地提供服务，并且能够使本平台能够更有针对性为您服务。");
         sb.append("\n");
         sb.append("\n");
         sb.append("（二）COOKIES和同类技术的使用用途");
         sb.append("\n");
         sb.append("我们使用自己的COOKIES和WEB BEACON，用于以下用途：");
         sb.append("\n");
         sb.append("\n");
         sb.append("（1）记住您的身份；");
         sb.append("\n");
         sb.append("\n");
         sb.append("（2）就我们服务情况进行分析、优化；");
         sb.append("\n");
         sb.append("\n");
         sb.append("（3）广告优化。COOKIES和WEB BEACON有助于我们根据您的信息，为您提供个性化的广告。");
         sb.append("\n");
         sb.append("\n");
         sb.append("（三）COOKIES和WEB BEACON的授权使用");
         sb.append("\n");
         sb.append("我们基于上述目的收集您的非个人身份信息汇总后提供给广告商和其他合作商，用于分析您和其他用户如何使用步步赚服务并用于广告服务。我们承诺，我们不会提供给广告商和其他合作商您的个人身份信息，如您的姓名、身份证号等，仅会向这些合作伙伴提供难以识别您个人身份的用户画像标签及去标识化或匿名化后的信息，以帮助其在不识别您个人身份的前提下提升广告有效触达率。");
         sb.append("\n");
         sb.append("\n");
         sb.append("您可以通过浏览器或用户选择机制拒绝或管理COOKIES或WEB BEACON。但请您注意，如果您停用COOKIES或WEB BEACON，我们有可能无法为您提供最佳的服务体验，某些服务也可能无法正常使用。同时，您仍然将收到广告，只是这些广告与您的相关性会降低。");
         sb.append("\n");
         sb.append("\n");
         sb.append("三、依法豁免征得同意收集和使用的个人信息");
         sb.append("\n");
         sb.append("请您理解，在下列情形中，根据法律法规及相关国家标准，我们收集和使用您的个人信息无需征得您的授权同意：");
         sb.append("\n");
         sb.append("\n");
         // The exemption list is numbered 1 to 11 inside the strings themselves, so inserting or
         // removing an item means renumbering the following appends by hand.
         sb.append("1.与国家安全、国防安全直接相关的；");
         sb.append("\n");
         sb.append("\n");
         sb.append("2.与公共安全、公共卫生、重大公共利益直接相关的；");
         sb.append("\n");
         sb.append("\n");
         sb.append("3.与犯罪侦查、起诉、审判和判决执行等直接相关的；");
         sb.append("\n");
         sb.append("\n");
         sb.append("4.出于维护个人信息主体或其他个人的生命、财产等重大合法权益但又很难得到本人同意的；");
         sb.append("\n");
         sb.append("\n");
         sb.append("5.所收集的您的个人信息是您自行向社会公众公开的；");
         sb.append("\n");
         sb.append("\n");
         sb.append("6.从合法公开披露的信息中收集的您的个人信息的，如合法的新闻报道、政府信息公开等渠道；");
         sb.append("\n");
         sb.append("\n");
         sb.append("7.根据您的要求签订或履行合同所必需的；");
         sb.append("\n");
         sb.append("\n");
         sb.append("8.用于维护软件及相关服务的安全稳定运行所必需的，例如发现、处置软件及相关服务的故障；");
         sb.append("\n");
         sb.append("\n");
         sb.append("9.为合法的新闻报道所必需的；");
         sb.append("\n");
         sb.append("\n");
         sb.append("10.学术研究机构基于公共利益开展统计或学术研究所必要，且对外提供学术研究或描述的结果时，对结果中所包含的个人信息进行去标识化处理的；");
         sb.append("\n");
         sb.append("\n");
         sb.append("11.法律法规规定的其他情形。");
         sb.append("\n");
         sb.append("\n");
         // Section four nests its numbering as 1, 1.1 and (1) in literal text; reordering these
         // appends changes the reading order but not the numbers, which have to be edited to
         // match.
         sb.append("四、我们可能分享、转让和披露的信息");
         sb.append("\n");
         sb.append("（一）分享信息的前提条件");
         sb.append("\n");
         sb.append("1.我们不会与其他任何公司、组织和个人共享您的个人信息，但以下情况除外：");
         sb.append("\n");
         sb.append("\n");
         sb.append("1.1 事先获得您明确的同意或授权；");
         sb.append("\n");
         sb.append("\n");
         sb.append("1.2 根据适用的法律法规、法律程序的要求、强制性的行政或司法要求所必须的情况下共享；");
         sb.append("\n");
         sb.append("\n");
         sb.append("1.3 与授权合作伙伴共享：仅为事先本政策中声明的目的，我们的某些服务将由我们和授权合作伙伴共同提供。我们可能会与合作伙伴共享您的某些信息，以提供更好的客户服务和用户体验。我们仅会出于合法、正当、必要、特定、明确的目的共享您的个人信息，并且只会共享提供服务所必须的个人信息。我们的合作伙伴无权将共享的个人信息用于与产品或服务无关的其他用途。目前，我们的授权合作伙伴包括以下类型：");
         sb.append("\n");
         sb.append("\n");
         sb.append("(1)地理位置共享");
         sb.append("\n");
         sb.append("\n");
         // This paragraph contains a few spaces inside words; they are part of the string literal
         // and are shown exactly as written.
         sb.append("当您使用地理位置相关服务时，我们会将GPS信息与位置服务提供商（高 德地图）进行共享，以便可以向您反馈您所处的位置及您运动轨迹位置结果。 GPS信息是敏感个人信息，如您拒绝提供，我方将无法使用跑步轨迹图功能， 但不影响其他功能的正常使用。");
         sb.append("\n");
         sb.append("\n");
         sb.append("(2)提现信息的共享");
         sb.append("\n");
         sb.append("\n");
         sb.append("提现功能由与我们合作的第三方支付机构向您提供服务。第三方支付机构可能需要收集您的姓名、银行卡类型及卡号、有效期及手机号码。银行卡号、有效期及手机号码是个人敏感信息，这些信息是支付功能所必需的信息，拒绝提供将导致您无法使用该功能，但不影响其他功能的正常使用。");
         sb.append("\n");
         sb.append("\n");
         sb.append("(3)基于广告投放目的的信息共享");
         sb.append("\n");
         sb.append("\n");
         sb.append("我们可能与委托我们进行推广和广告投放的合作伙伴共享信息，但我们不会共享用于识别您个人身份的信息（姓名、身份证号），仅会向这些合作伙伴提供不能识别您个人身份的去标识化或匿名化后的信息，以帮助其在不识别您个人身份的前提下提升广告有效触达率。");
         sb.append("\n");
         sb.append("\n");
         sb.append("广告统计：我们可能与业务的服务商、供应商和其他合作伙伴共享分析去标识化的统计信息，这些信息难以与您的身份信息相关联，这些信息将帮助我们分析、衡量广告和相关服务的有效性。");
         sb.append("\n");
         sb.append("\n");
         sb.append("(4)实现安全与分析统计的共享信息");
         sb.append("\n");
         sb.append("\n");
         sb.append("保障使用安全：我们非常重视账号与服务安全，为保障您和其他用户的账号与财产安全，使您和我们的正当合法权益免受不法侵害，同时为了防止机器人对盗刷动力币，我们或服务提供商可能会共享必要的设备、账号及日志信息。");
         sb.append("\n");
         sb.append("\n");
         sb.append("分析产品使用情况：为分析我们服务的使用情况，提升用户使用的体验，可能会与关联方或第三方共享产品使用情况（崩溃、闪退）的统计性数据，这些数据难以与其他信息结合识别您的个人身份。");
         sb.append("\n");
         sb.append("\n");
         sb.append("对我们与之共享个人信息的公司、组织和个人，我们会与其签署严格的保 密协议，要求他们按照我们的说明、本隐私政策以及其他相关的保密及安全措施 来处理个人信息。同时我们仅会向第三方提供推广的覆盖面和有效性的信息，而 不会提供可以识别您身份的信息，或者我们将这些信息进行汇总匿名化处理，以 便它不会识别您个人。");
         sb.append("\n");
         sb.append("\n");
         sb.append("（二）收购、兼并、重组时个人信息的转让");
         sb.append("\n");
         sb.append("随着我们业务的持续发展，我们有可能进行合并、收购、资产转让或类似的交易，而您的个人信息有可能作为此类交易的一部分而被转移。我们会要求新的持有您信息的公司、组织继续受本《隐私政策》的约束，否则,我们将要求该公司、组织重新向您征求授权同意。");
         sb.append("\n");
         sb.append("\n");
         sb.append("（三）基于其他原因的信息披露");
         sb.append("\n");
         sb.append("我们还可能为以下原因需要保留、保存或披露您的个人信息：");
         sb.append("\n");
         sb.append("\n");
         sb.append("1.您授权或同意步步赚披露的；");
         sb.append("\n");
         sb.append("\n");
         sb.append("2.遵守适用的法律法规；");
         sb.append("\n");
         sb.append("\n");
         sb.append("3.遵守法院命令或其他法律程序的规定；");
         sb.append("\n");
         sb.append("\n");
         sb.append("4.遵守相关政府机关的要求；");
         sb.append("\n");
         sb.append("\n");
         sb.append("5.我们认为为遵守适用的法律法规、维护社会公共利益、或保护我们或我们的集团公司、我们的客户、其他用户或雇员的人身和财产安全或合法权益或公共安全及利益所合理必需的；及根据步步赚各服务条款及声明中的相关规定，或者步步赚认为必要的其他情形下。");
         sb.append("\n");
         sb.append("\n");
         // The storage and retention statements are literal text, so any change to the policy
         // wording means editing these appends and rebuilding the app; nothing here is loaded at
         // runtime.
         sb.append("五、我们如何存储、保护信息");
         sb.append("\n");
         sb.append("（一）信息存储的地点");
         sb.append("\n");
         sb.append("我们仅在本《隐私政策》所述目的所必需期间和法律法规要求的时限内保留您的信息。我们在中华人民共和国境内运营中收集和产生的信息，存储在中国境内。");
         sb.append("\n");
         sb.append("\n");
         sb.append("（二）信息存储的时间");
         sb.append("\n");
         sb.append("1.对于您在使用本软件过程中用于识别您个人身份以及您主动提供的个人信息将留存至您注销之时，除法律法规另有要求除外。该等信息的保存是因为您在使用本软件中记录您个人身份所必需的信息。");
         sb.append("\n");
         sb.append("\n");
         sb.append("2.除前述信息以外的信息，我们将对您的信息存储5年，但法律法规另有要求的除外。超过期限后，我们将对您的所有信息进行进行匿名化处理或者删除您的全部信息。");
         sb.append("\n");
         sb.append("\n");
         sb.append("（三）信息的保护方式");
         sb.append("\n");
         sb.append("1.我们会使用不低于行业同行的加密技术、匿名化处理等合理可行的手段保护您的个人信息，并使用安全保护机制防止您的个人信息遭到恶意攻击。");
         sb.append("\n");
         sb.append("\n");
         sb.append("2.我们会建立专门的安全部门、安全管理制度、数据安全流程保障您的个人信息安全。");
         sb.append("\n");
         sb.append("\n");
         sb.append("3.我们采取严格的数据使用和访问制度，确保只有授权人员才可访问您的个人信息，并适时对数据和技术进行安全审计。");
         sb.append("\n");
         sb.append("\n");
         sb.append("4.为应对个人信息泄露、损毁和丢失等可能出现的风险，我们建立了专门的应急响应团队，按照公司有关安全事件处置规范要求，针对不同安全事件启动安全预案，进行止损、分析、制定补救措施、联合相关部门进行溯源和打击。同时我们将按照法律法规的要求，及时向您告知：安全事件的基本情况和可能的影响、我们已采取或将要采取的处置措施、您可自主防范和降低风险的建议、对您的补救措施等。同时我们会及时将事件相关情况以邮件、信函、电话、推送通知等方式告知您，难以逐一告知个人信息主体时，我们会采取合理、有效的方式发布公告。同时，我们还将按照监管部门要求，主动上报个人信息安全事件的处置情况。");
         sb.append("\n");
         sb.append("\n");
         sb.append("5.尽管已经采取了上述合理有效措施，并已经遵守了相关法律规定要求的标准，但请您理解，由于技术的限制以及可能存在的各种恶意手段，在互联网行业，即便竭尽所能加强安全措施，也不可能始终保证信息百分之百的安全，我们将尽力确保您提供给我们的个人信息的安全性。");
         sb.append("\n");
         sb.append("\n");
         sb.append("6.请您注意：您一旦离开本软件后，浏览或使用其他网站、服务及内容资源，我们将没有能力和直接义务保护您在本软件及相关服务之外的软件、网站提交的任何个人信息，无论您登录、浏览或使用上述软件、网站是否基于“本软件”的链接或引导。");
         sb.append("\n");
         sb.append("\n");
         sb.append("六、用户如何管理信息");
         sb.append("\n");
         sb.append("（一）访问、更新和删除");
         sb.append("\n");
         // The contact address appears in several string literals across the introduction, this
         // paragraph, the cancellation paragraph and the closing section, so changing it means
         // updating every occurrence.
         sb.append("您可通过收集“设置”-“应用”-“应用管理”-“权限”-“步步赚”查看您的系统授权权限，您需要查阅您在使用步步赚过程中产生的个人信息，在合理要求下，我们会向您提供。若您无法通过上述方式访问或更正您的个人信息，也可以发送邮件至privacy@mail.example联系我们，我们会在30日内回复您。");
         sb.append("\n");
         sb.append("\n");
         sb.append("\n");
         sb.append("（二） 改变或者撤回授权");
         sb.append("\n");
         sb.append("1.您可以在设备本身操作系统中关闭地理位置、存储、相册、手机状态、第三方数据读取等权限改变同意范围或撤回您的授权。");
         sb.append("\n");
         sb.append("\n");
         sb.append("2.您可以点击“我的”——“系统设置” 修改或撤回您的授权。");
         sb.append("\n");
         sb.append("\n");
         sb.append("（三）注销");
         sb.append("\n");
         sb.append("在符合步步赚的服务协议约定条件及国家相关法律法规规定的情况下，您的账号可能被注销或删除。当账号注销或被删除后，与该账号相关的、该单项服务项下的全部服务资料和数据将依照单项服务的服务协议约定删除或处理。");
         sb.append("\n");
         sb.append("\n");
         sb.append("您也可以主动申请注销账户，您可通过邮件的形式联系客服注销账户，（客服邮箱：privacy@mail.example），客服会在10个工作日内进行注销。");
         sb.append("\n");
         sb.append("\n");
         sb.append("（四）投诉");
         sb.append("\n");
         sb.append("您可按照我们公司的联系方式进行投诉或举报。如果您认为您的个人信息权利可能受到侵害，或者发现侵害个人信息权利的线索，您可以通过《隐私政策》下方的联系方式联系我们，我们核查后会及时反馈您的投诉与举报。v");
         sb.append("\n");
         sb.append("七、年龄限制");
         sb.append("\n");
         sb.append("1.本软件服务主要面向成人。我们的产品、网站和服务主要面向成人。若您是 18 周岁以下的未成年人，在使用我们的产品和/或服务前，您应在监护人的陪同下阅读本指引，并应确保已征得您的监护人同意后使用我们的服务并向我们提供您的信息。 我们会根据国家相关法律法规的规定着重保护未成年人的个人信息。");
         sb.append("\n");
         sb.append("\n");
         sb.append("2.如您的监护人不同意您按照本指引使用我们的服务或向我们提供信息，请您立即终止使用我们的服务并及时通知我们。");
         sb.append("\n");
         sb.append("\n");
         sb.append("3.对于经父母或法定监护人同意而收集未成年人个人信息的情况，我们只会在受到法律允许、父母或监护人明确同意或者保护未成年人所必要的情况下使用或公开披露此信息。");
         sb.append("\n");
         sb.append("\n");
         sb.append("4.若您是未成年人的监护人，当您对您所监护的未成年人使用我们的服务或其向我们提供的用户信息有任何疑问时，请您及时与我们联系。我们将根据国家相关法律法规及本指引的规定保护未成年人用户信息的保密性及安全性。如果我们发现自己在未事先获得可证实的父母或法定监护人同意的情况下收集了未成年人的个人信息，则会设法尽快删除相关数据。");
         sb.append("\n");
         sb.append("\n");
         sb.append("八、通知和修订");
         sb.append("\n");
         sb.append("1.我们可能根据国家法律法规要求及经营发展需要修改隐私协议，一般而言，我们会在“设置-关于-隐私政策”页面发布变更后的隐私政策。");
         sb.append("\n");
         sb.append("\n");
         sb.append("2.对于重大变更，我们会提供更为显著的通知（包括我们会通过站内方式进行通知甚至向您提供弹窗提示）。本政策所指的重大变更包括但不限于：我们的服务模式发生重大变化，如处理个人信息的目的、处理的个人信息类型、个人信息的使用方式等；我们在控制权等方面发生重大变化，如并购重组等引起的所有者变更等；个人信息共享、转让或公开披露的主要对象发生变化；您参与个人信息处理方面的权利及行使方式发生重大变化；我们负责处理个人信息安全的责任部门、联系方式及投诉渠道发生变化时；个人信息安全影响评估报告表明存在高风险时。");
         sb.append("\n");
         sb.append("\n");
         sb.append("3.如您确认接受变更后的内容，则可正常使用本软件的相关服务；如您不同意变更后的内容，请您不要点击确认或继续使用本软件。");
         sb.append("\n");
         sb.append("\n");
         // The closing contact section follows the same heading-then-single-newline pattern as the
         // other sections.
         sb.append("九、如何联系我们");
         sb.append("\n");
         sb.append("如果您对本隐私政策有任何疑问、意见或建议，通过以下方式与我们联系：");

         sb.append("\n");
         sb.append("公司名称：Example Ltd.");
         sb.append("\n");
         sb.append("个人信息保护/信息安全部门联系方式：privacy@mail.example;");
         sb.append("\n");
         // The two trailing newlines add empty lines after the final entry, leaving a little space
         // below the last line when scrolled to the end.
         sb.append("\n");

         // Hands the whole policy to the view as one String; by this point the builder holds every
         // section, and the view keeps the text it was given, not the builder.
         agreenText.setText(sb.toString());
         // ScrollingMovementMethod lets the TextView itself scroll when its text is taller than
         // its bounds, which this long policy normally is; without it, the overflow would be
         // clipped and unreachable. getInstance returns a shared instance, so no new object is
         // made for each screen.
         agreenText.setMovementMethod(ScrollingMovementMethod.getInstance()); //设置内容可移动

    }

    /**
     * The back icon's click is the only listener this screen registers.
     */
    @Override
    protected void initListener() {
        // An anonymous listener is created each time initListener runs; it holds a reference to
        // this activity only so that it can call finish.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish closes this activity and returns to the screen beneath it on the back
                // stack; no result or data is passed back to the caller.
                finish();
            }
        });
    }

    @Override
    protected int initContentView() {
        // The layout must contain views with the ids agreen_text and back, because the two
        // @BindView fields are resolved against it; a missing id would fail at binding time.
        return R.layout.activity_user_privacy;
    }

    /**
     * Left empty because the screen takes no parameters: any passed Bundle and any saved state are
     * ignored, and the text is rebuilt from scratch whenever initData runs.
     */
    @Override
    protected void initParms(Bundle parms, Bundle savedInstanceState) {

    }
}
